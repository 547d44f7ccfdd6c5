/*
 * Shows one mall order's details and lets the user pay for it, confirm receipt, or open refund
 * screens. The order id comes from the launch extras, and requestData reloads through the
 * presenter after a 500 ms delay. setMallOrderDetail then fills every view and picks the buttons
 * and countdown from the order's status text. Reloads are triggered by payment bus events, mall
 * events with codes 4000 or 4001, a countdown reaching zero, a free payment, and a confirmed
 * receipt. The fields orderDetail, countDownSeconds, countDownStatus, showExchangeDialog and
 * canShowVipCode carry state between loads, timer ticks and bus callbacks.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusEvent;
import com.fendaria.lib.rx.RxBusObserver;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lib.widget.MyRecycleView;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lib.widget.textview.MediumBoldTextView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AddressBean;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.bean.CreateOrderBean;
import com.fendaria.lovepettalk.bean.GoodsListBean;
import com.fendaria.lovepettalk.bean.MallOrderDetailBean;
import com.fendaria.lovepettalk.bean.MallOrderState;
import com.fendaria.lovepettalk.listeners.DialogButtonClickListener;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.present.MallOrderDetailPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.mine.exchange.ExchangeActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PayUtils;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.CustomerDialog;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
@CreatePresenter(presenter = {MallOrderDetailPresent.class})
public class MallOrderDetailActivity extends BaseTActivity implements MallContract.IMallOrderDetailView {

    // Filled by the framework from the CreatePresenter annotation, so requestData checks it for
    // null before posting a load.
    @PresenterVariable
    public MallOrderDetailPresent presenter;
    @BindView(R.id.mult_status_view)
    public MultipleStatusView mStatusView;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.stv_cost)
    public PriceView stvCost;
    @BindView(R.id.lly_container)
    public LinearLayout llyContainer;

    @BindView(R.id.iv_wechat_check)
    public ImageView ivWechatCheck;            //微信选中按钮
    @BindView(R.id.iv_alipay_check)
    public ImageView ivAlipayCheck;            //支付宝选中按钮
    @BindView(R.id.constl_buy)
    public ConstraintLayout constlBuy;
    @BindView(R.id.stv_buy)
    public SuperTextView stvBuy;
    @BindView(R.id.stv_refund)
    public SuperTextView stvRefund;
    @BindView(R.id.tv_status)
    public TextView tvStatus;                  //订单状态
    @BindView(R.id.tv_status_attention)
    public TextView tvStatusAttention;         //状态
    @BindView(R.id.tv_receiver_name)
    public MediumBoldTextView tvReceiverName;  //收货人
    @BindView(R.id.tv_receiver_mobile)
    public MediumBoldTextView tvReceiverMobile;
    @BindView(R.id.tv_receiver_address)
    public TextView tvReceiverAddress;
    @BindView(R.id.iv_love_stamp)
    public ImageView ivLoveStamp;
    // Visible only when the order has an express number and is not awaiting payment; a click opens
    // the order's freightUrl in a web page.
    @BindView(R.id.include_logistics)
    public View mIncludeLogistics;
    @BindView(R.id.include_delivery_address)
    public View mIncludeAddress;

    @BindView(R.id.rcy_goods)
    public MyRecycleView rcyGoods;

    @BindView(R.id.tv_total_coast)
    public PriceView tvTotalCoast;             //商品总金额
    @BindView(R.id.tv_freight_coast)
    public PriceView tvFreightCoast;           //运费
    @BindView(R.id.tv_discount)
    public PriceView tvDiscount;               //优惠金额
    @BindView(R.id.supplierName_tv)
    public TextView supplierName_tv;               //供应商名字
    @BindView(R.id.tv_actually_cost)
    public PriceView tvActuallyCost;           //实付款
    @BindView(R.id.tv_tv_actually_cost_num)
    public TextView tvActuallyCostNum;
    @BindView(R.id.tv_order_remarks)
    public TextView tvOrderRemarks;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;                 //订单编号
    @BindView(R.id.tv_order_create_time)
    public TextView tvOrderCreateTime;         //创建时间
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R.id.tv_pay_type)
    public TextView tvPayType;
    @BindView(R.id.tv_delivery_time)
    public TextView tvDeliveryTime;
    @BindView(R.id.tv_finish_time)
    public TextView tvFinishTime;
    @BindView(R.id.tv_closed_time)
    public TextView tvClosedTime;
    @BindView(R.id.tv_express_no)
    public TextView tvExpressNo;

    // Holds the WeChat and Alipay choice rows; it is shown only while the order awaits payment.
    @BindView(R.id.layout_pay)
    public LinearLayout llPay;                         //微信支付 。支付宝支付(合并项)
    @BindView(R.id.lly_order_remarks)
    public LinearLayout llyOrderRemarks;
    @BindView(R.id.lly_buy_cost)
    public LinearLayout llyBuyCost;
    @BindView(R.id.lly_goods)
    public LinearLayout llyGoods;
    @BindView(R.id.lly_order_no)
    public LinearLayout llyOrderNo;
    @BindView(R.id.lly_order_create_time)
    public LinearLayout llyOrderCreateTime;
    @BindView(R.id.lly_pay_time)
    public LinearLayout llyPayTime;
    @BindView(R.id.lly_pay_type)
    public LinearLayout llyPayType;
    @BindView(R.id.lly_delivery_time)
    public LinearLayout llyDeliveryTime;
    @BindView(R.id.lly_finish_time)
    public LinearLayout llyFinishTime;
    @BindView(R.id.lly_closed_time)
    public LinearLayout llyClosedTime;

    private MallOrderGoodsAdapter goodsAdapter;                //商品
    // Null until the first successful load; click handlers read it, so most of them check it
    // before use.
    private MallOrderDetailBean orderDetail;
    // Replaced by the new order's id in showSubmitOrder, so later payments and reloads use that
    // order.
    private String orderId = "";
    // Cleared on the first successful load and reported through isFirstLoading.
    private boolean firstLoading = true;                   //是否第一次加载
    // Starts on WeChat; startPay reads it to choose between the WeChat H5 flow and the Alipay
    // flow.
    private boolean wechatPaySelected = true;                   //是否选中微信支付
    // True when orderType is 1; it shows the stamp, switches payType to 5 and hides the refund and
    // receipt buttons in some states.
    private boolean welfareOrder;                               //爱心印章
    // Copied from orderDetail when "立即付款" is pressed, so the prescription dialog's pay button can
    // use it later.
    private int payAmount;                                      //支付金额
    // Set from the launch extras or by a successful pay event; the dialog is shown once on the
    // next load that has a vipCode, and the flag is then cleared.
    private boolean showExchangeDialog = false;           //是否显示会员卡兑换码Dialog
    // 4 for normal orders and 5 for welfare orders; it is passed to the pay utilities and picks
    // "welfare" or "mall" for free payment.
    private int payType = 4;
    // Set in onResume and used by uploadData to report how long the page stayed visible.
    private long resumeTime;

    /**
     * 计时器
     **/
    private OrderCountDownTimer countDownTimer;
    // Remaining seconds for the active countdown; tick callbacks overwrite it, and a load that has
    // no valid time keeps the old value.
    private long countDownSeconds = 0;
    // 1 means the payment countdown and 2 means the receipt countdown; the initial -1 makes
    // startCountDown do nothing.
    private int countDownStatus = -1;           //记录当前计时 是哪一个任务的计时
    // Cleared at the end of every load and set again only by a payment bus event, so the VIP code
    // dialog appears only on a load made before the first load or after a payment.
    private boolean canShowVipCode = true;

    // The same constant is used to write and read the extra, so the trailing space in the key does
    // no harm.
    private final static String ORDER_ID = "mall_order_id ";
    private final static String FROM_PAY = "from_pay";
    private static final String IS_SHOW_EXCHANGE_DIALOG = "isShowExchangeDialog";

    // Opens the page for an order id; showExchangeDialog stays false because that extra is not
    // set.
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, MallOrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    public static void startActivityFromPay(Context context, String orderId) {
        Intent intent = new Intent(context, MallOrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(FROM_PAY, true);
        context.startActivity(intent);
    }

    // Also asks for the member exchange-code dialog once the reloaded order carries a vipCode.
    public static void startActivityFromPay(Context context, String orderId, boolean isShowExchangeDialog) {
        Intent intent = new Intent(context, MallOrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(FROM_PAY, true);
        intent.putExtra(IS_SHOW_EXCHANGE_DIALOG, isShowExchangeDialog);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    // Called after the presenter confirms receipt; it reloads so the page shows the new status.
    @Override
    public void confirmReceipt() {
        requestData();
    }


    @Override
    public void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null when the extra is absent; requestData then skips loading
        // because the id is empty.
        orderId = extras.getString(ORDER_ID);
        // Defaults to false when the caller did not set the extra.
        showExchangeDialog = extras.getBoolean(IS_SHOW_EXCHANGE_DIALOG);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar()
                .fitsSystemWindows(false).autoDarkModeEnable(true)
                .statusBarDarkFont(true, 0f).keyboardEnable(true).init();
    }

    // Listens for payment results on the RxBus for this activity and reloads the order whenever a
    // pay event arrives.
    @SuppressLint("AutoDispose")
    public void getWechatPayEventBus() {
        RxBus.getInstance().toObservable(this, BindEvent.class)
                .subscribe(new RxBusObserver<BindEvent>() {

                    private void enableVipCode() {
                        canShowVipCode = true;
                    }

                    @Override
                    public void onNext(BindEvent bindEvent) {
                        // Only events flagged as pay events are handled here; any other event only
                        // toasts its message.
                        if (bindEvent != null && bindEvent.isPay()) {
                            String code = bindEvent.getCode();
                            // Code "0" arms the exchange-code dialog and re-enables it at once;
                            // any other code re-enables it after a 1 s delay.
                            if (TextUtils.equals("0", code)) {
                                showExchangeDialog = true;
                                enableVipCode();
                            } else {
                                //延迟1秒
                                new Handler().postDelayed(this::enableVipCode, 1000L);
                            }
                            // The reload is posted with a 500 ms delay, after a "0" has re-enabled
                            // the dialog; other codes re-enable it only after that reload.
                            MallOrderDetailActivity.this.requestData();
                            // For a welfare order whose code is not "0", the loading indicator is
                            // hidden right away instead of waiting for the reload.
                            boolean freePay = !TextUtils.equals(code, "0");
                            if (freePay && welfareOrder) {
                                MallOrderDetailActivity.this.hideLoading();
                            }
                        } else {
                            ToastUtils.showShort(bindEvent.getMsg());
                        }
                    }
                });
    }

    /**
     * 商城页面的操作都更新当前页面
     */
    @SuppressLint("AutoDispose")
    public void getMallOrderEventBus() {
        // Any mall operation broadcast with code 4000 or 4001 reloads this order; other codes are
        // ignored.
        RxBus.getInstance().toObservable(this, RxBusEvent.class)
                .subscribe(new RxBusObserver<RxBusEvent>() {
                    @Override
                    public void onNext(RxBusEvent rxBusEvent) {
                        if (rxBusEvent.getEventCode() == 4000 ||
                                rxBusEvent.getEventCode() == 4001) {
                            MallOrderDetailActivity.this.requestData();
                        }
                    }
                });
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Hands the layout's status view to the base class field mBaseStatusView, so showLoading
        // and showContent act on it.
        mBaseStatusView = mStatusView;
        goodsAdapter = new MallOrderGoodsAdapter(new ArrayList<>());
        // Item clicks open the goods detail page; the adapter starts empty and is filled by
        // setMallOrderDetail.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsItemClick(adapter, view, position));
        rcyGoods.setAdapter(goodsAdapter);
        // Both bus subscriptions are set up once here, before any data arrives, so events during
        // the first load also trigger reloads.
        getWechatPayEventBus();
        getMallOrderEventBus();
        showLoading();
    }

    @Override
    public boolean isFirstLoading() {
        return firstLoading;
    }

    // Handles the logistics entry, the two payment choices, and the main and refund buttons; the
    // main and refund buttons act on their current text, which setMallOrderDetail sets.
    @Override
    @OnClick({R.id.include_logistics, R.id.stv_buy, R.id.stv_refund, R.id.ll_alipay_check, R.id.ll_wechat_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_logistics:            //物流详情
                // Drops repeated fast taps so the web page is not opened twice.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                CommonWebActivity.startActivity(mContext, orderDetail.freightUrl,
                        "物流查询");
                break;
            case R.id.ll_wechat_check:          //选择微信支付
                // Tapping the choice that is already selected does nothing, so the check icons
                // never get out of step with wechatPaySelected.
                if (wechatPaySelected) {
                    return;
                }
                ivWechatCheck.setBackgroundResource(R.mipmap.checked);
                ivAlipayCheck.setBackgroundResource(R.mipmap.uncheck);
                wechatPaySelected = true;
                break;
            case R.id.ll_alipay_check:          //选择支付宝支付
                if (!wechatPaySelected) {
                    return;
                }
                ivWechatCheck.setBackgroundResource(R.mipmap.uncheck);
                ivAlipayCheck.setBackgroundResource(R.mipmap.checked);
                wechatPaySelected = false;
                break;
            case R.id.stv_buy:          //付款、确认收货
                // Uses a 2000 ms guard and tells the user, so a payment or receipt request cannot
                // be sent twice in quick succession.
                if (CommonUtil.isFastClick(2000)) {
                    ToastUtils.showShort("操作太快，请稍后重试");
                    return;
                }
                // The text decides the action: "立即付款" starts payment and "确认收货" confirms receipt;
                // any other text does nothing.
                String tvString = stvBuy.getText().toString().trim();
                if (TextUtils.equals("立即付款", tvString)) {          //付款
                    if (orderDetail != null) {
                        payAmount = orderDetail.payAmount;
                    }
                    // With no order or no goods there is nothing to pay for, so the tap is
                    // ignored.
                    if (orderDetail == null || orderDetail.orderListBeans == null || orderDetail.orderListBeans.isEmpty()) {
                        return;
                    }
                    List<String> newOrderList = new ArrayList<>();      //处方药
                    List<String> otherGoodsList = new ArrayList<>();    //其他
                    String prescriptionDrugs = "";
                    for (GoodsListBean info : orderDetail.orderListBeans) {
                        // Goods of type "2" are counted as prescription drugs; their names are
                        // joined with "、" for the dialog, and the other items' goodsItemIds are
                        // kept for a separate order.
                        if (TextUtils.equals(info.goodType, "2")) {
                            prescriptionDrugs = prescriptionDrugs + info.goodsName + "、";
                            newOrderList.add(info.goodsItemId);
                        } else {
                            otherGoodsList.add(info.goodsItemId);
                        }
                    }
                    if (newOrderList.size() > 0) {
                        // Removes the trailing separator, for example "A、B、" becomes "A、B".
                        prescriptionDrugs = prescriptionDrugs.substring(0, prescriptionDrugs.length() - 1);
                        showPrescriptionDialog(prescriptionDrugs, otherGoodsList);
                    } else {
                        startPay(payAmount);
                    }
                } else if (TextUtils.equals("确认收货", tvString)) {    //确认收货
                    // Confirming receipt is blocked while hasRefund is 1 and refundStatus is 2.
                    if (orderDetail != null && orderDetail.hasRefund == 1 && orderDetail.refundStatus == 2) {        //退款处理中
                        ToastUtils.showShort("您的退款正在处理，请勿确认收货");
                        return;
                    }
                    showConfirmReceiptDialog();
                }
                break;
            case R.id.stv_refund:                                                              //申请退款
                if (CommonUtil.isFastClick()) {
                    return;
                }
                if (orderDetail != null) {
                    String refundStr = stvRefund.getText().toString().trim();
                    // "申请退款" opens the refund form with the amount and goods, and "退款详情" opens the
                    // refund detail; setMallOrderDetail sets one of these two texts.
                    if (TextUtils.equals(refundStr, "申请退款")) {          //申请退款
                        ApplyDrawbackActivity.startActivity(mContext, orderId,
                                orderDetail.payAmount, orderDetail.orderListBeans);
                    } else if (TextUtils.equals(refundStr, "退款详情")) { //退款详情
                        DrawbackDetailActivity.startActivity(mContext, orderId);
                    }
                }
                break;
        }
    }

    // Looks up the tapped item in the adapter's current data and passes its goodsId to the goods
    // detail page as a string.
    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick()) return;
        List<GoodsListBean> data = goodsAdapter.getData();
        GoodsListBean goodsListBean = data.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", "" + goodsListBean.goodsId);
        readyGo(ShoppingMallGoodDetailActivity.class, bundle);
    }

    /**
     * 处方药订单确认框
     */
    private void showPrescriptionDialog(String prescriptionDrugs, List<String> otherGoodsList) {
        // One button pays the whole current order with the saved payAmount; the other creates a
        // new order from only the non-prescription items, keeping the address, message and
        // original order id.
        CustomerDialog customerDialog = new CustomerDialog(this, new DialogButtonClickListener() {
            @Override
            public void onPositiveClick(String id) {
                startPay(MallOrderDetailActivity.this.payAmount);
            }

            @Override
            public void onNegtiveClick() {
                // When every item is a prescription drug there is nothing to reorder, so this
                // choice only closes the dialog.
                if (otherGoodsList.size() != 0) {
                    //添加非处方商品
                    presenter.createOrderId(otherGoodsList, orderDetail.expressBean.getAddressId(),
                            orderId, orderDetail.userMessage, "");

                }
            }
        }, 0);
        customerDialog.setButtonText("自行购买", "直接付款");
        customerDialog.setSingleMsg("该订单中含有处方药【" + prescriptionDrugs + "】，该处方药建议线下购买，您选择？");
        customerDialog.show();
    }

    /**
     * 确认收货对话框
     */
    private void showConfirmReceiptDialog() {
        // The dialog's OK button sends the confirm request; cancel only dismisses it.
        CustomDialogFragment dialogFragment = CustomDialogFragment.create(getSupportFragmentManager());
        dialogFragment.setContent("是否确认收货？")
                .setOkContent("确认")
                .setCancelContent("取消")
                .setOkColor(mContext.getResources().getColor(R.color.color_orange_ffff8033))
                .setCancelColor(mContext.getResources().getColor(R.color.color_black_ff000000))
                .setCancelListener(v -> dialogFragment.dismissDialogFragment())
                .setOkListener(v -> confirmReceipt(dialogFragment, v))
                .show();
    }

    /**
     * 发送 确认收货请求
     */
    private void confirmReceipt(CustomDialogFragment dialogFragment, View v) {
        // The reload happens later, when the presenter calls back confirmReceipt().
        presenter.confirmReceipt(orderId);
        dialogFragment.dismissDialogFragment();
    }

    // Renders a loaded order. It cancels any running timer, fills the address, goods, price and
    // time rows, and sets the refund button from hasRefund. It then branches on the status text
    // from MallOrderListAdapter.convertStatusToStr to choose buttons, pay rows and one of two
    // countdowns, and builds the attention text. A zero pay amount then hides the pay type and pay
    // time rows. Finally it shows the content and may show the exchange-code dialog. A null order
    // is ignored, so the previous content stays.
    @Override
    public void setMallOrderDetail(MallOrderDetailBean info) {
        if (info == null) return;
        welfareOrder = info.orderType == 1;
        if (welfareOrder) {
            payType = 5;
        } else {
            payType = 4;
        }
        orderDetail = info;
        firstLoading = false;
        // Each load starts from no timer, so a reload never leaves two timers updating the same
        // text.
        cancelCountDown();
        // Made visible again on every load because the receipt countdown may have hidden it
        // earlier.
        tvStatusAttention.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(info.supplierName)) {
            supplierName_tv.setVisibility(View.GONE);
        } else {
            supplierName_tv.setVisibility(View.VISIBLE);
            supplierName_tv.setText(info.supplierName);
        }
        String orderStatusStr = MallOrderListAdapter.convertStatusToStr(info.orderStatus);
        tvStatus.setText(orderStatusStr);
        AddressBean add = info.expressBean;
        tvExpressNo.setText("快递单号：" + info.expressNo);
        if (add != null) {
            tvReceiverName.setText(add.getContactName());
            tvReceiverMobile.setText(add.getContactMobile());
            //合并省市区，成功完整详细地址，拼接中间没有空格
            String address = add.getProvince() + add.getCity() + add.getArea() + add.getExtAddress();
            tvReceiverAddress.setText(address);
        }
        if (welfareOrder) {    //显示爱心印章
            ivLoveStamp.setVisibility(View.VISIBLE);
        }
        mIncludeAddress.setVisibility(View.VISIBLE);
        // The logistics entry follows the express number here, but the pending-payment branch
        // below hides it again.
        mIncludeLogistics.setVisibility(EmptyUtils.isEmpty(info.expressNo) ? View.GONE : View.VISIBLE);
        List<GoodsListBean> goodsList = info.orderListBeans;
        int goodsNum = 0;
        // Sums buyNum over all items for the count line; for example items with 2 and 3 units show
        // 5. With no goods list the count stays 0 and the goods total is not updated.
        if (goodsList != null) {               //商品数量和商品实际金额
            goodsAdapter.setNewData(goodsList);
            for (GoodsListBean orderListBean : goodsList) {
                goodsNum += orderListBean.buyNum;
            }
            tvTotalCoast.setText(CommonUtil.convertPriceStr(info.totalGoodsAmount));
        }
        tvFreightCoast.setText(CommonUtil.convertPriceStr(info.freightAmount));       //运费
        tvDiscount.setText(CommonUtil.convertPriceStr(info.discountAmount));          //优惠
        tvActuallyCost.setText(CommonUtil.convertPriceStr(info.payAmount));           //实付款
        stvCost.setText(" " + CommonUtil.convertPriceStr(info.payAmount));                  //价格
        tvActuallyCostNum.setText(getString(R.string.actually_cost_num, goodsNum + ""));

        tvOrderRemarks.setText(info.userMessage);                                   //备注
        llyOrderRemarks.setVisibility(EmptyUtils.isEmpty(info.userMessage) ? View.GONE : View.VISIBLE);

        tvOrderNo.setText(info.orderId);                                        //订单编号
        tvOrderCreateTime.setText(info.createTime);                          //创建时间
        tvPayTime.setText(info.payTime);                                        //支付时间
        llyPayTime.setVisibility(EmptyUtils.isEmpty(info.payTime) ? View.GONE : View.VISIBLE);
        tvPayType.setText(PetCommonUtil.convertPayTypeToName(info.payWay));
        tvDeliveryTime.setText(info.deliveryTime);                       //发货时间
        llyDeliveryTime.setVisibility(EmptyUtils.isEmpty(info.deliveryTime) ? View.GONE : View.VISIBLE);
        tvFinishTime.setText(info.finishTime);                               //完成时间
        llyFinishTime.setVisibility(EmptyUtils.isEmpty(info.finishTime) ? View.GONE : View.VISIBLE);
        tvClosedTime.setText(info.closeTime);                                 //关闭时间
        llyClosedTime.setVisibility(EmptyUtils.isEmpty(info.closeTime) ? View.GONE : View.VISIBLE);


        // Shown by default; the branches below hide it for states with no main action and for
        // welfare orders awaiting receipt.
        stvBuy.setVisibility(View.VISIBLE);                                          //右边按钮
        // A default text of "请在0分00秒超时将关闭订单"; every known status replaces it, so it is shown only
        // for a status outside the five handled below.
        String statusStr = "请在";
        statusStr = statusStr + "0分00秒";
        statusStr = statusStr + "超时将关闭订单";

        // Sets the refund button from hasRefund first; each status branch may then show or hide it
        // again.
        if (info.hasRefund == 1) {
            stvRefund.setText("退款详情");
            stvRefund.setVisibility(View.VISIBLE);
        } else {
            stvRefund.setVisibility(View.GONE);
            stvRefund.setText("申请退款");
        }

        // Awaiting payment: shows the pay choices, the price bar and "立即付款", and starts the
        // payment countdown.
        if (TextUtils.equals(orderStatusStr, MallOrderState.PAY.getName())) {         //待支付
            llPay.setVisibility(View.VISIBLE);
            constlBuy.setVisibility(View.VISIBLE);
            llyBuyCost.setVisibility(View.VISIBLE);

            stvBuy.setText("立即付款");
            stvRefund.setVisibility(View.GONE);
            llyPayType.setVisibility(View.GONE);
            mIncludeLogistics.setVisibility(View.GONE);

            countDownStatus = 1;
            // timeToPay is a second count in text; negative values become 0. An invalid value
            // keeps the previous countDownSeconds.
            if (CommonUtil.isValidLong(info.timeToPay)) {
                countDownSeconds = Long.parseLong(info.timeToPay.trim());
                if (countDownSeconds < 0)  {
                    countDownSeconds = 0;
                }
            }
            // With 0 seconds left no timer runs, and the text shows the fixed time until the next
            // reload.
            if (countDownSeconds == 0) {
                cancelCountDown();
            } else {
                startCountDown();
            }
            // Sets the first text right away; the timer's first tick then replaces it with the
            // running form.
            statusStr = "请在" + CommonUtil.countDownToTimeMS(countDownSeconds, false) + "超时将关闭订单";
        } else if (TextUtils.equals(orderStatusStr, MallOrderState.WAIT_SHIP.getName())) {    //待发货
            llPay.setVisibility(View.GONE);
            stvRefund.setVisibility(View.VISIBLE);
            llyPayType.setVisibility(View.VISIBLE);
            constlBuy.setVisibility(View.GONE);

            // Welfare orders awaiting shipment cannot request a refund.
            if (welfareOrder) {
                stvRefund.setVisibility(View.GONE);
            }
            statusStr = "正在配货中...";
        } else if (TextUtils.equals(orderStatusStr, MallOrderState.WAIT_RECEIPT.getName())) {    //待收货
            llPay.setVisibility(View.GONE);
            constlBuy.setVisibility(View.VISIBLE);
            llyBuyCost.setVisibility(View.GONE);
            llyPayType.setVisibility(View.VISIBLE);

            stvBuy.setText("确认收货");
            stvRefund.setVisibility(View.VISIBLE);

            // Awaiting receipt: shows "确认收货" without the price row and starts the receipt
            // countdown from timeToReceive.
            countDownStatus = 2;
            if (CommonUtil.isValidLong(info.timeToReceive)) {
                countDownSeconds = Long.parseLong(info.timeToReceive.trim());
                // When no time remains the attention line is hidden, so the countdown text is not
                // shown.
                if (countDownSeconds <= 0) {
                    countDownSeconds = 0;
                    tvStatusAttention.setVisibility(View.GONE);
                }
            }
            // A refundStatus of 1 stops the countdown even when time remains, as does 0 seconds
            // left.
            if (info.refundStatus == 1 || countDownSeconds == 0) {
                cancelCountDown();
            } else {
                startCountDown();
            }
            statusStr = "还剩" + CommonUtil.countDownToTimeDHMS(countDownSeconds) + "确认收货";

            // Welfare orders awaiting receipt show neither refund nor confirm buttons.
            if (welfareOrder) {
                stvRefund.setVisibility(View.GONE);
                stvBuy.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(orderStatusStr, MallOrderState.FINISHED.getName())) {   //已完成
            llPay.setVisibility(View.GONE);
            stvRefund.setVisibility(View.GONE);
            constlBuy.setVisibility(View.GONE);
            llyPayType.setVisibility(View.VISIBLE);

            statusStr = "订单已送达";
        } else if (TextUtils.equals(orderStatusStr, MallOrderState.CLOSED.getName())) {    //已关闭
            llPay.setVisibility(View.GONE);
            constlBuy.setVisibility(View.GONE);
            llyPayType.setVisibility(View.VISIBLE);

            // A closed order with refundStatus 2 shows refund details; any other closed order is
            // taken as closed for non-payment and hides the pay type row.
            if (info.refundStatus == 2) {           //已退款
                stvRefund.setText("退款详情");
                stvRefund.setVisibility(View.VISIBLE);
                statusStr = "申请退款成功";
            } else {
                llyPayType.setVisibility(View.GONE);
                statusStr = "超时未支付";
            }
        } else {     //其他都不显示
            // Unknown statuses show no action buttons and no pay choices.
            llPay.setVisibility(View.GONE);
            stvRefund.setVisibility(View.GONE);
            constlBuy.setVisibility(View.GONE);
        }

        // Runs after the branches so a zero-amount order never shows pay type or pay time,
        // whatever its status.
        if (info.payAmount == 0) {
            llyPayType.setVisibility(View.GONE);
            llyPayTime.setVisibility(View.GONE);
        }

        tvStatusAttention.setText(statusStr);
        llyGoods.setVisibility(EmptyUtils.isEmpty(goodsList) ? View.GONE : View.VISIBLE);

        showContent();
        // The exchange-code dialog needs a pending request and a non-empty vipCode. The request is
        // cleared even when canShowVipCode stops the dialog from appearing.
        if (showExchangeDialog
                && !TextUtils.isEmpty(info.vipCode)) {
            showVipCodeDialog(info.vipCode);
            showExchangeDialog = false;
        }
        // Blocks the dialog on later reloads until another pay event sets it back to true.
        canShowVipCode = false;
    }

    // Handles a create-order result: on ret 0 the new order's id replaces orderId, and payment
    // starts for that order's amount.
    @Override
    public void showSubmitOrder(ResultBean result) {
        if (result.getRet() == 0) {
            try {
                // The data is converted to a string and parsed again as CreateOrderBean; a parse
                // failure is only printed, so the user sees no message.
                CreateOrderBean bean = GsonUtil.fromJson(result.getData().toString(),
                        CreateOrderBean.class);
                if (bean == null) {
                    showMessage(result.getMsg());
                } else {
                    orderId = bean.getOrderId();
                    startPay(bean.getOrderAmount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMessage(result.getMsg());
        }
    }


    // Chooses the payment path from the amount and the selected method. An amount above 0 goes to
    // WeChat H5 or Alipay, and 0 or less uses the free-pay call.
    private void startPay(int orderAmount) {
        if (orderAmount > 0) {
            if (wechatPaySelected) {            //微信支付
                PayUtils.wechatH5ToPay(this, payType, orderId, orderAmount);
            } else {                            //支付宝支付
                // The Alipay flow gets messageHandler so it can post its result back to this
                // activity.
                PayUtils.alipayToPay(this, payType, orderId, orderAmount, messageHandler);
            }
        } else {
            // The free-pay kind follows payType, so 5 becomes "welfare" and anything else "mall";
            // success reloads the order.
            PayUtils.freeToPay(this, orderId, payType == 5 ? "welfare" : "mall",
                    resultBean -> onFreePaySuccess(resultBean));
        }
    }

    /**
     * 免费支付成功
     */
    private void onFreePaySuccess(ResultBean resultBean) {
        // The result is not read; a reload shows the order's new state.
        requestData();
    }

    public Handler messageHandler = new Handler(new Handler.Callback() {      // 支付宝支付回调
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
            }
            return false;
        }
    });

    // Used only for delayed reloads, so onDestroy can remove every pending one without touching
    // other handlers.
    private final Handler handler = new Handler();    // 延迟查询订单，onDestroy 时清除

    /**
     * 查询订单详情
     **/
    @Override
    public void requestData() {
        // Each call posts its own load 500 ms later, so several quick triggers lead to several
        // requests. Nothing is posted without a presenter or an order id.
        if (presenter != null && EmptyUtils.isNotEmpty(orderId)) {
            handler.postDelayed(() -> getOrderData(), 500);
        }
    }


    private void getOrderData() {
        // Runs on the main thread from the handler; the presenter later hands the result to
        // setMallOrderDetail.
        presenter.mallOrderDetail(orderId);
    }

    /**
     * 计时器倒计时监听
     */
    private void onCountDownTick(long millisUntilFinished) {
        try {
            // Converts milliseconds to whole seconds by integer division, for example 59999 gives
            // 59.
            countDownSeconds = millisUntilFinished / 1000;
            // Status 1 shows the payment deadline; status 2 shows the time left to confirm and
            // hides the line once under one second remains.
            if (countDownStatus == 1) {
                String countDown = CommonUtil.countDownToTimeMS(countDownSeconds, true);
                if (tvStatusAttention != null) {
                    tvStatusAttention.setText("请在" + countDown + "内付款，超时将关闭订单");
                }
            } else if (countDownStatus == 2) {
                String order = CommonUtil.countDownToTimeDHMS(countDownSeconds);
                if (tvStatusAttention != null) {
                    if (countDownSeconds < 1) {
                        tvStatusAttention.setVisibility(View.GONE);
                    } else {
                        tvStatusAttention.setText("还剩" + order + "确认收货...");
                    }
                }
            }
            // Only onFinish passes 0, so the finished countdown stops the timer and reloads the
            // order to pick up its new status.
            if (millisUntilFinished <= 0) {
                cancelCountDown();
                requestData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始计时（计时）
     */
    private void startCountDown() {
        // Needs a countdown kind from setMallOrderDetail; the initial -1 skips it.
        if (countDownStatus <= 0) return;
        if (countDownSeconds <= 0) {
            cancelCountDown();
            if (countDownSeconds == 0) {
                requestData();
            }
            return;
        }
        // The timer runs for the remaining seconds in milliseconds with a tick every second, for
        // example 90 seconds gives 90000 ms.
        countDownTimer = new OrderCountDownTimer(countDownSeconds * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * 取消计时
     */
    private void cancelCountDown() {
        // Clears the reference after cancelling, so calling it twice or with no timer does
        // nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // An inner class so its callbacks can update the activity's countdown state; ticks and the
    // finish both go to onCountDownTick.
    public class OrderCountDownTimer extends CountDownTimer {

        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Passes 0 so the handler sees the end of the countdown and reloads.
            onCountDownTick(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            onCountDownTick(millisUntilFinished);
        }
    }

    /**
     * 显示兑换码弹窗
     */
    private void showVipCodeDialog(final String vipCode) {
        // Shown only when canShowVipCode is still true; otherwise the call does nothing.
        if (canShowVipCode) {
            CustomerDialog customerDialog = new CustomerDialog(this, new DialogButtonClickListener() {
                @Override
                public void onPositiveClick(String id) {
                    // Copies the code to the clipboard and opens the exchange page with the code,
                    // so the user can activate it there.
                    CommonUtil.copyContentToClipboard(vipCode, MallOrderDetailActivity.this);
                    Intent intent = new Intent(MallOrderDetailActivity.this, ExchangeActivity.class);
                    intent.putExtra("code", vipCode);
                    MallOrderDetailActivity.this.startActivity(intent);
                }

                @Override
                public void onNegtiveClick() {

                }
            }, 0);
            customerDialog.setSingleMsg("您购买的会员兑换码为:\n" + vipCode);
            customerDialog.setButtonText("取消", "复制并激活");
            // The dialog cannot be dismissed by back or an outside tap; a button must be used.
            customerDialog.setCancelable(false);
            customerDialog.show();
        }
    }

    /**
     * 统计访问记录
     */
    public void uploadData() {
        // Reports the "order_goods" page with its resume time and visible duration in
        // milliseconds, for example a page resumed and paused 5000 ms later reports "5000".
        HttpUtil.pageViewUploadData("order_goods", "", "", "" + resumeTime, "" + (System.currentTimeMillis() - resumeTime));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of each visible period for the page-view report sent on pause.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends one report for each resume and pause pair.
        uploadData();
    }

    @Override
    public void onDestroy() {
        // Stops the timer and removes pending reloads before teardown, so no tick or load callback
        // runs after the views are gone.
        cancelCountDown();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
