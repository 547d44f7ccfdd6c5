/*
 * Shows the claim details for one prize win and lets the winner pick a delivery address and submit
 * the claim. initViewsAndEvents reads the win id from the intent, and requestData asks the detail
 * presenter for the order; its callback, showOrderPrizeDetail, fills the product, address and
 * status views. Tapping the address row while the order is unclaimed opens the address list for a
 * result, and onActivityResult passes the chosen address to updateAddress, which also stores the
 * addressId that submission needs. After a successful submit, needFresh is set and the detail
 * reloads, so onBackPressed can report the change to the caller.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.prize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AddressBean;
import com.fendaria.lovepettalk.bean.PrizeOrderDetailBean;
import com.fendaria.lovepettalk.mvp.contract.PrizeContract;
import com.fendaria.lovepettalk.mvp.present.DrawPrizePresent;
import com.fendaria.lovepettalk.mvp.present.PrizeOrderDetailPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.address.ReceiveAddressListActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ToolbarView;

/**
 * The class implements one view interface for each presenter listed here: showOrderPrizeDetail
 * belongs to the detail view and drawPrize to the draw view.
 */
@CreatePresenter(presenter = {PrizeOrderDetailPresent.class, DrawPrizePresent.class})
public class PrizeOrderActivity extends BaseTActivity implements PrizeContract.PrizeOrderDetailView, PrizeContract.DrawPrizeView {

    @BindView(R.id.base_status_view)
    public MultipleStatusView base_status_view;
    @PresenterVariable
    public PrizeOrderDetailPresent orderDetailPresent;
    @PresenterVariable
    public DrawPrizePresent drawPrizePresent;

    @BindView(R.id.stl_title)
    public ToolbarView stl_title;
    @BindView(R.id.address_view)
    public View address_view;
    @BindView(R.id.riv_cover)
    public ImageView riv_cover;
    @BindView(R.id.add_address)
    public TextView add_address;
    @BindView(R.id.address_group)
    public Group address_group;
    @BindView(R.id.tv_receiver_name)
    public TextView tvReceiverName;
    @BindView(R.id.tv_receiver_mobile)
    public TextView tvReceiverMobile;
    @BindView(R.id.tv_receiver_address)
    public TextView tvReceiverAddress;
    @BindView(R.id.goodImage)
    public NiceImageView goodImage;
    @BindView(R.id.good_name)
    public TextView good_name;
    @BindView(R.id.good_price)
    public TextView good_price;
    @BindView(R.id.order_status)
    public TextView order_status;
    @BindView(R.id.order_time)
    public TextView order_time;
    @BindView(R.id.expressCode)
    public TextView expressCode;

    @BindView(R.id.stv_sure)
    public TextView stv_sure;
    @BindView(R.id.express_group)
    public Group express_group;
    @BindView(R.id.iv_more)
    public ImageView iv_more;

    // Win id from the launching intent, sent with every detail request and with the claim
    // submission.
    private String lotteryWinId;
    // Set once a claim succeeds; onBackPressed then returns a result so the caller can reload.
    private boolean needFresh = false;
    // Empty or null means no address has been chosen yet, which blocks submission in onClick.
    private String addressId;
    // Express code from the last loaded detail, appended to the tracking page URL.
    private String expressNo;

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Hands the bound status view to the inherited field that showContent works on.
        mBaseStatusView = base_status_view;
        lotteryWinId = getIntent().getStringExtra("lotteryWinId");
        PetCommonUtil.setTextBold(tvReceiverName,tvReceiverMobile,good_name,add_address);

        // The toolbar's back arrow takes the same path as the system back key, so the refresh
        // result is set either way.
        stl_title.toolbarLeft.setOnClickListener(v -> {
            goBack(v);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 comes from the address row tap; 20 is also accepted here. A result with
        // no data clears the address.
        if (resultCode == Activity.RESULT_OK && (requestCode == 10 || requestCode == 20)) {
            if (data != null) {
                AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                if (addressBean != null){
                    // Builds the one-line display address by joining province, city, area and
                    // detail with no separators, e.g. "A" + "B" + "C" + "12 Street" gives "ABC12
                    // Street".
                    addressBean.setAddressOrder(addressBean.getProvince()+addressBean.getCity() + addressBean.getArea() + addressBean.getExtAddress());
                }
                updateAddress(addressBean);
            }else {
                updateAddress(null);
            }
        }
    }

    // Switches the address card between the empty prompt and the filled receiver details, resizing
    // the card and re-anchoring the cover image. The cover gets a new params object on each call,
    // so no constraint or margin from the previous state carries over.
    private void updateAddress(AddressBean addressBean) {
        ConstraintLayout.LayoutParams addressLayoutParams = (ConstraintLayout.LayoutParams) address_view.getLayoutParams();
        ConstraintLayout.LayoutParams coverParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        coverParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        coverParams.leftMargin = SizeUtils.dp2px(20);
        coverParams.topToTop = R.id.address_view;
        // Empty state: a 60dp card with the cover constrained to both its top and bottom, which
        // centres it vertically. Clearing addressId makes submit show the address toast.
        if (addressBean == null) {
            address_group.setVisibility(View.GONE);
            add_address.setVisibility(View.VISIBLE);
            addressLayoutParams.height = SizeUtils.dp2px(60);
            coverParams.bottomToBottom = R.id.address_view;
            addressId="";
        } else {
            // Filled state: a 93dp card with the cover pinned to the top by a 26dp margin instead
            // of centred.
            address_group.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.GONE);
            addressLayoutParams.height = SizeUtils.dp2px(93);
            coverParams.topMargin = SizeUtils.dp2px(26);
            tvReceiverName.setText(addressBean.getContactName());
            tvReceiverMobile.setText(addressBean.getContactMobile());
            tvReceiverAddress.setText(addressBean.getAddressOrder());
            addressId = addressBean.getAddressId();
        }
        // The params object was changed in place, so setting it again is what applies the new
        // height.
        address_view.setLayoutParams(addressLayoutParams);
        riv_cover.setLayoutParams(coverParams);
    }

    @Override
    public void onBackPressed() {
        // Without a refresh the activity just finishes and sets no result here.
        if (needFresh) {
            Intent intent = new Intent();
            intent.putExtra("isNeedFresh", needFresh);
            // Uses PrizeDetailActivity's constant as the result code rather than RESULT_OK.
            setResult(PrizeDetailActivity.PRIZE_ORDER_DETAIL,intent);
        }
        finish();
    }

    private void goBack(View v) {
        onBackPressed();
    }

    @Override
    @OnClick({R.id.address_view, R.id.stv_sure, R.id.express_code_detail})
    public void onClick(View view) {
        // A tap within 500ms of the previous one is dropped.
        if( CommonUtil.isFastClick(500)){
            return;
        }
        switch (view.getId()) {
            case R.id.address_view: //地址
                // Depends on the status text set by showOrderPrizeDetail: only status "1" produces
                // "未领取", so the address can be changed only before the claim is submitted.
                if (order_status.getText().toString().contains("未领取")){
                    Intent intent = new Intent(mContext, ReceiveAddressListActivity.class);
                    intent.putExtra("from", 8);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.stv_sure: //提交
                // addressId comes from updateAddress, set either from the loaded detail or from a
                // picked address.
                if (TextUtils.isEmpty(addressId)){
                    ToastUtils.showShort("请填写地址");
                    return;
                }
                // The outcome comes back through drawPrize.
                drawPrizePresent.drawPrize(lotteryWinId,addressId);
                break;
                case R.id.express_code_detail: //物流查询
                // Opens a web page titled for logistics lookup at the constant prefix followed by
                // the stored express code.
                CommonWebActivity.startActivity(PrizeOrderActivity.this, Constant.KUAI_DI_100 + expressNo, "物流查询");
                break;
        }
    }

    //抽奖
    @Override
    public void drawPrize(int error_code, String msg) {
        ToastUtils.showShort(msg);
        // Both 0 and 200 count as success; any other code only shows the message. On success the
        // detail reloads with isRefresh false, so the server's new status is shown.
        if (error_code == 0 || error_code == 200) {
            needFresh = true;
            requestData(false);
        }
    }

    @Override
    public void requestData() {
        requestData(true);
    }

    // The flag goes straight to the presenter; the no-argument override passes true.
    public void requestData(boolean isRefresh) {
        orderDetailPresent.findOrderPrizeDetail(lotteryWinId, isRefresh);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderPrizeDetail(PrizeOrderDetailBean data) {
        // A null detail leaves the screen unchanged, including whatever loading state it shows.
        if (data == null) {
            return;
        }
        // An order without an addressId shows the empty prompt. Otherwise an AddressBean is built
        // from the detail's fields, so updateAddress renders it the same way as a picked address.
        if (TextUtils.isEmpty(data.getAddressId())){
            updateAddress(null);
        }else {
            AddressBean addressBean = new AddressBean();
            addressBean.setAddressId(data.getAddressId());
            addressBean.setContactMobile(data.getPhone());
            addressBean.setContactName(data.getUserName());
            addressBean.setAddressOrder(data.getAddress());
            updateAddress(addressBean);
        }
        expressNo = data.getExpressCode();

        GlideUtils.loadImageDefaultView(data.getCoverImg(), goodImage,R.mipmap.ic_default_list3);
        good_name.setText(data.getPrizeName());
        good_price.setText("市场价 ¥" + data.getPrizePrice());
        // Strike-through is added to the paint's existing flag set.
        good_price.getPaint().setFlags(good_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Every optional control is hidden first so each status branch only reveals its own; for
        // example, status "3" shows only the express group.
        stv_sure.setVisibility(View.GONE);
        express_group.setVisibility(View.GONE);
        iv_more.setVisibility(View.GONE);
        stl_title.setTitle("领取详情");

        String statusString = "";
        if (TextUtils.equals("1", data.getOrderStatus())) {
            stv_sure.setVisibility(View.VISIBLE);
            statusString = new StringBuilder("订单状态 : ").append("未领取").toString();
            iv_more.setVisibility(View.VISIBLE);
            stl_title.setTitle("确认领取");
        } else if (TextUtils.equals("2", data.getOrderStatus())) {
            statusString = new StringBuilder("订单状态 : ").append("待发货").toString();
        } else if (TextUtils.equals("3", data.getOrderStatus())) {
            express_group.setVisibility(View.VISIBLE);
            statusString = new StringBuilder("订单状态 : ").append("已发货").toString();
        }else {
            statusString = new StringBuilder("订单状态 : ").append("已过期").toString();
        }
        // Adds 16dp of bottom padding under the time row except for status "3", where the express
        // group is shown.
        order_time.setPadding(0,0,0,TextUtils.equals("3", data.getOrderStatus()) ?  0 :SizeUtils.dp2px(16));
        order_status.setText(statusString);
        order_time.setText("中奖时间 : " + data.getPrizeTime());
        expressCode.setText("快递单号 : " + data.getExpressCode());

        // Switches to the content state only after every field has been filled.
        showContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.prize_order_activity;
    }
}
