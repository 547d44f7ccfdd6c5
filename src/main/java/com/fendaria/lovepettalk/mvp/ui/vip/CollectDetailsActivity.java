/*
 * Shows one gift-exchange record from the member center. The exchange id arrives as an intent
 * extra, initData passes it to GiftExchangeDetailsPresent, and showExchangeDetails fills the
 * contact, address, gift and payment views. The gift id from that response is kept so a tap on the
 * gift row can open GiftDetailsActivity. The back key and the toolbar both go through
 * backToVipCenter, which first reopens VipCenterActivity when the extra from equals 1.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AddressBean;
import com.fendaria.lovepettalk.bean.GiftDetailBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.present.GiftExchangeDetailsPresent;
import com.fendaria.lovepettalk.widget.ToolbarView;

/**
 * 会员中心领取记录详情
 */
@CreatePresenter(presenter = {GiftExchangeDetailsPresent.class})
public class CollectDetailsActivity extends BaseTActivity implements VipContract.GiftExchangeDetailsView {

    @BindView(R.id.ctb_title)
    public ToolbarView toolbar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.rl_gift)
    public RelativeLayout rlGift;
    @BindView(R.id.tv_gift_name)
    public TextView tvGiftName;
    @BindView(R.id.tv_market_price)
    public TextView tvMarketPrice;
    @BindView(R.id.tv_gift_num)
    public TextView tvGiftNum;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.tv_order_num)
    public TextView tvOrderNum;
    @BindView(R.id.tv_receive_time)
    public TextView tvReceiveTime;
    private String exchangeId;
    // 1 means reopen the VIP center on back. 0, also the default when the extra is absent, just
    // closes this screen.
    private int from = 0;
    // Filled from the detail response in bindGiftDetail. Until then openGiftDetails puts null as
    // memberGiftId.
    private String giftId;

    @PresenterVariable
    public GiftExchangeDetailsPresent presenter;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_details;
    }


    @Override
    public void initViewsAndEvents(android.os.Bundle savedInstanceState) {
        // Reads the extras that the detail request and the back handling depend on.
        readIntentExtras();
        toolbar.getToolbarLeft().setOnClickListener(this::onBackClick);
        rlGift.setOnClickListener(this::openGiftDetails);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            exchangeId = getIntent().getStringExtra("memberGiftExchangeId");
            from = getIntent().getIntExtra("from", 0);
        }
    }

    @Override
    public void initData() {
        presenter.getGiftExchangeDetails(exchangeId);
    }

    @Override
    public void showExchangeDetails(GiftDetailBean dataBean) {
        bindGiftDetail(dataBean);
    }

    @SuppressLint("SetTextI18n")
    private void bindGiftDetail(GiftDetailBean giftBean) {
        AddressBean addressBean = giftBean.getAddress();
        tvName.setText(addressBean.getContactName());
        tvMobile.setText(addressBean.getContactMobile());
        // The parts are joined with no separators, so province, city, area and street run together
        // as one line.
        String address = addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getExtAddress();
        tvAddress.setText(address);
        // Only the first URL taken from the image field is loaded. When the field is empty,
        // loading is skipped and the view keeps whatever drawable it already had.
        if (!TextUtils.isEmpty(giftBean.getMemberGiftImage())) {
            GlideUtils.loadImageView(CommonUtil.getFirstImgUrl(giftBean.getMemberGiftImage()), ivGift);
        }
        //礼品信息
        tvGiftName.setText(giftBean.getMemberGiftName());
        tvMarketPrice.setText("¥" + CommonUtil.convertPriceStr(giftBean.getMemberGiftPrice()));
        // The strike-through shows the market price as crossed out next to the amount paid.
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside it.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPayMoney.setText(CommonUtil.convertPriceStr(giftBean.getPayAmount()) + "元");
        tvOrderNum.setText(giftBean.getMemberGiftExchangeId());
        tvReceiveTime.setText(giftBean.getExchangeTime());
        giftId = giftBean.getMemberGiftId();
    }

    @Override
    public void onBackPressed() {
        backToVipCenter();
    }

    private void backToVipCenter() {
        // With CLEAR_TOP plus SINGLE_TOP, an existing VIP center instance is brought forward and
        // everything above it is finished, instead of a new instance being stacked.
        if (from == 1) {
            Intent intent = new Intent(this, VipCenterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }
        // Runs in both cases, so with from 0 the user simply returns to the previous screen.
        finish();
    }


    private void onBackClick(View v) {
        backToVipCenter();
    }


    /**
     * 前往礼品详情
     */
    private void openGiftDetails(View v) {
        // Returns early when CommonUtil.isFastClick(500) reports a rapid repeat tap, so the
        // details screen is not opened twice.
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        Intent intent = new Intent(this, GiftDetailsActivity.class);
        intent.putExtra("memberGiftId", giftId);
        startActivity(intent);
    }
}
