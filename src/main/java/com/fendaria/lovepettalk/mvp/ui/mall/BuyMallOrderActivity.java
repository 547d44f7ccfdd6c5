/*
 * Confirm-order screen for mall goods: it loads order details from the presenter, either for a
 * buy-now selection or for a list of cart item ids, and shows address, goods and prices, then
 * submits the order and starts payment. requestData runs on every resume, and showDetails refills
 * the goods list, totals and orderAmount from each reply, while an address the user picked stays
 * in the address field. Tapping buy splits out goods whose type is "2" and asks through a dialog
 * before calling submitOrder, whose reply lands in showSubmitOrder. There orderAmount and
 * wechatChecked choose WeChat, Alipay or the free-pay call, and then an RxBus event, onRestart or
 * the free-pay callback opens the order detail page and finishes.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusObserver;
import com.fendaria.lib.utils.AppUtil;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AddressBean;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.bean.ConfrimDetailsBean;
import com.fendaria.lovepettalk.bean.CreateOrderBean;
import com.fendaria.lovepettalk.bean.GoodsListBean;
import com.fendaria.lovepettalk.listeners.DialogButtonClickListener;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.present.MallConfirmOrderPresent;
import com.fendaria.lovepettalk.mvp.ui.address.EditReceiveAddressActivity;
import com.fendaria.lovepettalk.mvp.ui.address.ReceiveAddressListActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PayUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.CustomerDialog;
import com.fendaria.lovepettalk.widget.PriceView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单页面
 */
@CreatePresenter(presenter = MallConfirmOrderPresent.class)
public class BuyMallOrderActivity extends BaseTActivity implements MallContract.ConfirmDetailsView {

    @BindView(R.id.rcy_goods)
    public RecyclerView rcyGoods;
    @BindView(R.id.supplierName_tv)
    public TextView supplierName_tv;
    @BindView(R.id.tv_tv_actually_cost_num)
    public TextView tvTvActuallyCostNum;
    @BindView(R.id.tv_total_coast)
    public PriceView tvTotalCoast;
    @BindView(R.id.tv_freight_coast)
    public PriceView tvFreightCoast;
    @BindView(R.id.tv_discount)
    public PriceView tvDiscount;
    @BindView(R.id.tv_remark)
    public XEditText tvRemark;
    @BindView(R.id.lly_remark)
    public LinearLayout llyRemark;
    @BindView(R.id.lly_buy_cost)
    public LinearLayout llyBuyCost;
    @BindView(R.id.tv_actually_cost)
    public PriceView tvActuallyCost;
    @BindView(R.id.stv_cost)
    public PriceView stvCost;
    @BindView(R.id.iv_wechat_check)
    public ImageView ivWechatCheck;
    @BindView(R.id.iv_alipay_check)
    public ImageView ivAlipayCheck;
    @BindView(R.id.tv_receiver_name)
    public TextView tvReceiverName;
    @BindView(R.id.tv_receiver_mobile)
    public TextView tvReceiverMobile;
    @BindView(R.id.tv_receiver_address)
    public TextView tvReceiverAddress;
    @BindView(R.id.constl_buy)
    public ConstraintLayout constlBuy;
    @PresenterVariable
    public MallConfirmOrderPresent presenter;
    private MallOrderGoodsAdapter goodsAdapter;
    private ConfrimDetailsBean details;
    /**
     * Null when the page is started through the buy-now overloads, which put no such extra.
     */
    private List<String> goodsItemIdList;//可购买的商品列表id
    /**
     * Reset on each resume; uploadData reports the time elapsed since it.
     */
    private long startTime;
    /**
     * Sent only with the buy-now request; the cart overload leaves it null, which steers
     * requestData to the order-detail call.
     */
    private List<String> selectList;
    private int count;
    private String goodsId;
    private String promoterKey;
    private AddressBean address;
    //跳转选择收货地址
    private final int REQ_SELECT_ADDRESS = 10;
    /**
     * Request code for the add-address page, opened when no address is on file; onActivityResult
     * treats its result like a selection.
     */
    private final int REQ_ADD_RECEIVE_ADDRESS = 20;
    /**
     * Backs goodsAdapter and is final, so the adapter keeps the same list and showDetails refills
     * it in place.
     */
    private final List<GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Set from the create-order reply; once it is non-empty and WeChat is selected, onRestart
     * leaves for the detail page.
     */
    private String orderId;
    /**
     * Empty means no address; showAddress keeps it in step with the shown address, and submitOrder
     * sends it as it is.
     */
    private String addressId = "";
    private String userMessage = "";
    /**
     * Amount from the latest details; a value of zero sends the order through the free-pay path
     * instead of a payment app.
     */
    private int orderAmount = 0;
    /**
     * While true, tapping the address row opens the add-address page instead of the address list;
     * showAddress sets it.
     */
    private boolean noAddress = true;
    private boolean isBuyNow = false;
    /**
     * WeChat is the default payment choice; the two check rows flip this flag and their images
     * together.
     */
    private boolean wechatChecked = true;

    /**
     * Cart path: passes only the item ids, so isBuyNow reads as false and requestData asks for the
     * order detail.
     */
    public static void startActivity(Context context, List<String> goodsItemIdList) {
        context.startActivity(new Intent(context, BuyMallOrderActivity.class).putExtra("goodsItemIdList", (Serializable) goodsItemIdList));
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The lists arrive as Serializable extras from the startActivity overloads; extras that
        // were not put give null, or 0 for count.
        goodsItemIdList = (List<String>) extras.getSerializable("goodsItemIdList");
        selectList = (List<String>) extras.getSerializable("selectList");
        count = extras.getInt("count");
        goodsId = extras.getString("goodsId");
        promoterKey = extras.getString("promoterKey");
        isBuyNow = extras.getBoolean("isBuyNow", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_mall_order;
    }

    @SuppressLint("AutoDispose")
    public void getWechatPayEventBus() {
        // Acts on a BindEvent only while wxPayFrom equals "buyMallOrder", which showSubmitOrder
        // sets before WeChat pay; an event code of "0" is passed to the detail page as the success
        // flag.
        RxBus.getInstance().toObservable(this, BindEvent.class).subscribe(new RxBusObserver<BindEvent>() {
            @Override
            public void onNext(BindEvent event) {
                if (TextUtils.equals(PetUserApp.wxPayFrom, "buyMallOrder")) {
                    MallOrderDetailActivity.startActivityFromPay(BuyMallOrderActivity.this, orderId, TextUtils.equals("0", event.getCode()));
                    BuyMallOrderActivity.this.finish();
                }
            }

        });
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        goodsAdapter = new MallOrderGoodsAdapter(goodsList, true);
        rcyGoods.setLayoutManager(new LinearLayoutManager(this));
        rcyGoods.setAdapter(goodsAdapter);
        // Subscribed once at setup so that a payment result posted while this page is in the
        // background still reaches it.
        getWechatPayEventBus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes return the address in the same "address" extra; a cancelled pick
        // leaves the current address in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_SELECT_ADDRESS:
                    if (data != null) {
                        address = (AddressBean) data.getSerializableExtra("address");
                        showAddress(address);//显示选择的地址信息
                    }
                    break;
                case REQ_ADD_RECEIVE_ADDRESS://在确定订单详情时新增收货地址回调
                    if (data != null) {
                        address = (AddressBean) data.getSerializableExtra("address");
                        showAddress(address);//显示选择的地址信息
                    }
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.constl_address, R.id.stv_buy, R.id.ll_wechat_check, R.id.ll_alipay_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.constl_address://收货地址
                // The 500 ms guard keeps a double tap from opening the address page twice.
                if (CommonUtil.isFastClick(500)) return;
                if (noAddress) {
                    Intent intent2 = new Intent(mContext, EditReceiveAddressActivity.class);
                    intent2.putExtra("isEdit", false);
                    startActivityForResult(intent2, REQ_ADD_RECEIVE_ADDRESS);
                } else {
                    Intent intent = new Intent(mContext, ReceiveAddressListActivity.class);
                    startActivityForResult(intent, REQ_SELECT_ADDRESS);
                }
                break;
            case R.id.ll_wechat_check://微信支付
                // Tapping the method already chosen does nothing, so the images change only on a
                // real switch.
                if (wechatChecked) return;
                ivWechatCheck.setBackgroundResource(R.mipmap.checked);
                ivAlipayCheck.setBackgroundResource(R.mipmap.uncheck);
                wechatChecked = true;
                break;
            case R.id.ll_alipay_check://支付宝支付
                if (!wechatChecked) return;
                ivWechatCheck.setBackgroundResource(R.mipmap.uncheck);
                ivAlipayCheck.setBackgroundResource(R.mipmap.checked);
                wechatChecked = false;
                break;
            case R.id.stv_buy:
                // A tap within 2000 ms of the previous one only shows a toast and submits nothing.
                if (CommonUtil.isFastClick(2000)) {
                    ToastUtils.showShort("操作太快，请稍后重试");
                    return;
                }
                // Stored in a field because submitOrder sends userMessage rather than reading the
                // input itself.
                userMessage = tvRemark.getText().toString().trim();
                // Nothing is submitted until showDetails has stored a reply that has a goods list.
                if (details == null || details.getGoodsList()==null) return;
                List<GoodsListBean> goodsList = details.getGoodsList();
                List<String> haveAloneBuyDrugIdList = new ArrayList<>();//处方药列表
                List<String> noAloneBuyIdList = new ArrayList<>();//非处方药列表
                String aloneBuyDrugNameList = "";
                for (GoodsListBean bean: goodsList) {
                    // A goodType of "2" marks the items the dialog calls prescription drugs; their
                    // names are joined with "、" for its message.
                    if (TextUtils.equals("2",bean.goodType)){
                        haveAloneBuyDrugIdList.add(bean.goodsItemId);
                        aloneBuyDrugNameList += (bean.goodsItemName + "、");
                    } else {
                        noAloneBuyIdList.add(bean.goodsItemId);
                    }
                }
                // With no such items an empty list is passed, which submitOrder reads as "use the
                // whole order".
                if (haveAloneBuyDrugIdList.size() == 0) {
                    submitOrder(new ArrayList<>());
                }else {
                    // The substring drops the trailing "、", so "A、B、" becomes "A、B"; the string is
                    // non-empty here because at least one name was added.
                    showBuyAloneDialog(noAloneBuyIdList,aloneBuyDrugNameList.substring(0,aloneBuyDrugNameList.length()-1));
                }
                break;
        }
    }

    /**
     * The negative button submits only the other items and does nothing when every item is of type
     * "2"; the positive button submits the whole order.
     */
    private void showBuyAloneDialog(List<String> noAloneBuyIdList, String aloneBuyDrugNameList) {
        CustomerDialog singleDialog = new CustomerDialog(this, new DialogButtonClickListener() {
            @Override
            public void onNegtiveClick() {
                //自行购买
                if (noAloneBuyIdList.size()==0) return;
                submitOrder(noAloneBuyIdList);
            }

            @Override
            public void onPositiveClick(String inputContent) {
                //直接付款,直接提交
                submitOrder(new ArrayList<>());
            }
        }, 0);
        singleDialog.setButtonText("自行购买", "直接付款");
        singleDialog.setSingleMsg("该订单中含有处方药【"+aloneBuyDrugNameList+"】，该处方药建议线下购买，您选择？");
        singleDialog.show();
    }

    /**
     * An empty list means the whole order, so the cart path falls back to the ids from the intent;
     * the buy-now path does not read the list and builds its request from the first goods entry of
     * details.
     */
    private void submitOrder(List<String> goodsItemIdList) {
        if (isBuyNow) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("goodsId", details.getGoodsList().get(0).goodsId);
            param.put("goodsItemId", details.getGoodsList().get(0).goodsItemId);
            param.put("quantity", details.getGoodsList().get(0).buyNum);
            param.put("addressId", addressId);
            param.put("userMessage", userMessage);
            // A missing promoter key is sent as an empty string.
            param.put("promoterKey", !TextUtils.isEmpty(promoterKey)?promoterKey:"");
            presenter.buyNowOrder(param);
        } else {
            presenter.createOrderId(goodsItemIdList.size() == 0 ? this.goodsItemIdList : goodsItemIdList, addressId, "", userMessage, TextUtils.isEmpty(promoterKey)?"":promoterKey);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause reports this page view and its duration since the last resume.
        uploadData();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Once an order id exists and WeChat is selected, any return to this page after it was
        // stopped, such as after the WeChat pay screen, opens the order detail and closes this
        // page.
        if (!TextUtils.isEmpty(orderId) && wechatChecked) {
            MallOrderDetailActivity.startActivityFromPay(this, orderId);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so details and totals are refreshed each time the page comes
        // back to the front.
        requestData();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void requestData() {
        super.requestData();
        // The buy-now request needs both the flag and the selected specs; otherwise the detail
        // call uses goodsItemIdList, which is null for buy-now starts.
        if (selectList != null && isBuyNow) {
            presenter.buyNow(goodsId, selectList, count);
        } else {
            presenter.getOrderDetail(goodsItemIdList);
        }
    }

    @Override
    public void showBuyNow(ConfrimDetailsBean bean) {
        showDetails(bean);
    }

    @Override
    public void showDetails(ConfrimDetailsBean bean) {
        // A null reply keeps the previous details and views and does not call showContent.
        if (bean == null) return;
        details = bean;
        //收货地址
        if (address == null) {
            showAddress(bean.getUserAddressVo());
        } else {
            // A picked address stays chosen on later refreshes, such as each resume.
            showAddress(address);
        }

        if (TextUtils.isEmpty(bean.getSupplierName())) {
            supplierName_tv.setVisibility(View.GONE);
        } else {
            supplierName_tv.setVisibility(View.VISIBLE);
            supplierName_tv.setText(bean.getSupplierName());
        }

        List<GoodsListBean> goodsList = bean.getGoodsList();
        // A null or empty goods list keeps the previous goods on screen instead of clearing them.
        if (goodsList != null && goodsList.size() != 0) {
            tvTvActuallyCostNum.setText(getString(R.string.actually_cost_num, "" + bean.getGoodsTotalCount()));
            this.goodsList.clear();
            this.goodsList.addAll(goodsList);
            goodsAdapter.notifyDataSetChanged();
        }

        tvTotalCoast.setText(CommonUtil.convertPriceStr(bean.getGoodsTotalAmount()));
        tvFreightCoast.setText(CommonUtil.convertPriceStr(bean.getFreightAmount()));
        tvDiscount.setText(CommonUtil.convertPriceStr(bean.getMemberDiscountAmount()));
        // Because this runs on each refresh, any remark typed so far is cleared whenever the page
        // resumes.
        tvRemark.setText("");
        tvActuallyCost.setText(CommonUtil.convertPriceStr(bean.getOrderAmount()));
        stvCost.setText(CommonUtil.convertPriceStr(bean.getOrderAmount()));
        // Stored for showSubmitOrder, which chooses the payment path from it.
        orderAmount = bean.getOrderAmount();
        showContent();
    }

    /**
     * Its callback returns false for every message, so Handler's own handleMessage runs, which
     * does nothing by default; it is only passed to the Alipay call.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });

    /**
     * 显示下单结果
     */
    @Override
    public void showSubmitOrder(ResultBean resultBean) {
        // A ret of 0 counts as success; the data is turned back into a string and parsed as
        // CreateOrderBean, and any exception on the way is printed while the page stays as it is.
        if (resultBean.getRet() == 0) {
            try {
                CreateOrderBean bean = GsonUtil.fromJson(resultBean.getData().toString(), CreateOrderBean.class);
                orderId = bean.getOrderId();
                // A positive amount with an empty order id starts no payment and leaves the page
                // open.
                if (orderAmount > 0) {
                    if (!TextUtils.isEmpty(orderId)) {
                        if (wechatChecked) {
                            // WeChat pay is tried only when the app is installed; wxPayFrom is set
                            // first so the later BindEvent is matched to this page.
                            if (AppUtil.checkWeChatInstalled(this)) {
                                PetUserApp.wxPayFrom = "buyMallOrder";
                                PayUtils.wechatH5ToPay(this, 4, orderId, orderAmount);
                            } else {
                                ToastUtils.showShort(getString(R.string.install_wechat_str));
                                //未安装微信就跳到订单的详情页面
                                MallOrderDetailActivity.startActivityFromPay(this, orderId);
                                finish();
                            }
                        } else {
                            // onRestart does not redirect on this path because wechatChecked is
                            // false here.
                            PayUtils.alipayToPay(this, 4, orderId, orderAmount, handler);
                        }
                    }
                } else {
                    //如果订单金额是0，就直接调用免支付接口，并且跳到详情页面
                    PayUtils.freeToPay(this, orderId, "mall", result -> openOrderDetailAndFinish(result));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showMessage(resultBean.getMsg());
        }
    }

    /**
     * The free-pay result is not inspected; the detail page opens whatever it returns.
     */
    private void openOrderDetailAndFinish(ResultBean resultBean) {
        MallOrderDetailActivity.startActivityFromPay(this, orderId);
        finish();
    }

    /**
     * 展示地址信息
     */
    private void showAddress(AddressBean address) {
        // With no address the row turns into an add prompt and addressId is cleared, so a submit
        // then sends an empty id.
        if (address == null) {
            noAddress = true;
            tvReceiverName.setText("新增收货地址");
            tvReceiverAddress.setVisibility(View.GONE);
            tvReceiverMobile.setVisibility(View.GONE);
            addressId = "";
        } else {
            noAddress = false;
            tvReceiverAddress.setVisibility(View.VISIBLE);
            tvReceiverMobile.setVisibility(View.VISIBLE);
            tvReceiverName.setText(address.getContactName());
            tvReceiverMobile.setText(address.getContactMobile());
            // The parts are joined with no separators, and a null part would show as "null" in the
            // text.
            String sAddress = address.getProvince() + address.getCity() + address.getArea() + address.getExtAddress();
            tvReceiverAddress.setText(sAddress);
            addressId = address.getAddressId();
        }
    }

    /**
     * Buy-now entry: goodsId, the selected specs and count feed presenter.buyNow when isBuy is
     * true; no promoter key is put, so submitOrder sends an empty one.
     */
    public static void startActivity(Context mContext, String mGoodsId, List<String> mSelectList, int count, boolean isBuy) {
        mContext.startActivity(new Intent(mContext, BuyMallOrderActivity.class)
                .putExtra("goodsId", mGoodsId)
                .putExtra("selectList", (Serializable) mSelectList)
                .putExtra("count", count)
                .putExtra("isBuyNow", isBuy));
    }

    /**
     * Same buy-now entry as above, but it carries a promoter key that submitOrder passes on with
     * the order.
     */
    public static void startActivity(Context mContext, String mGoodsId, String promoterKey, List<String> mSelectList, int count, boolean isBuy) {
        mContext.startActivity(new Intent(mContext, BuyMallOrderActivity.class)
                .putExtra("goodsId", mGoodsId)
                .putExtra("selectList", (Serializable) mSelectList)
                .putExtra("count", count)
                .putExtra("promoterKey", promoterKey)
                .putExtra("isBuyNow", isBuy));
    }

    /**
     * The start time and the milliseconds since the last resume are both sent as strings.
     */
    public void uploadData() {
        HttpUtil.pageViewUploadData("order_confirm", "", "", startTime + "", (System.currentTimeMillis() - startTime) + "");
    }
}
