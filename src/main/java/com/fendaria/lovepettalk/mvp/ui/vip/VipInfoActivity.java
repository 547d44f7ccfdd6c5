/*
 * Shows the signed-in user's membership details, taken from a VipInfoBean passed in the launching
 * Intent under the key "vipInfo". During setup, loadVipInfo reads that extra into the vipInfo
 * field, and initView then copies it into the bound image and text views, so the two must run in
 * that order. The three clickable rows open the purchase record screen, the gift record screen, or
 * a web page with the membership agreement. Rapid repeat taps on these rows are dropped.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.VipInfoBean;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;

/**
 * 会员信息
 */
public class VipInfoActivity extends BaseTActivity {

    @BindView(R.id.niv_head)
    public NiceImageView nivHead;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_vip_level)
    public TextView tvVipLevel;

    @BindView(R.id.tv_num_inquiry)
    public TextView tvNumInquiry;

    @BindView(R.id.tv_video_inquiry)
    public TextView tvVideoInquiry;

    @BindView(R.id.tv_inquiry_discount)
    public TextView tvInquiryDiscount;

    @BindView(R.id.tv_shop_discount)
    public TextView tvShopDiscount;

    @BindView(R.id.tv_gift)
    public TextView tvGift;

    /**
     * Set only from the Intent. It stays null when the activity starts without the extra, and then
     * initView leaves every view as the layout defines it.
     */
    private VipInfoBean vipInfo;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).
                statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        loadVipInfo();
        initView();
    }

    private void loadVipInfo() {
        // getSerializableExtra gives null when the key is absent, so vipInfo can still be null
        // after this line even though the Intent exists.
        if (getIntent() != null) {
            vipInfo = (VipInfoBean) getIntent().getSerializableExtra("vipInfo");
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        if (vipInfo != null) {
            String headImageUrl = vipInfo.getHeadImageUrl();
            // The head image is requested only for a non-empty URL; otherwise the view keeps
            // whatever the layout gives it.
            if (!TextUtils.isEmpty(headImageUrl)) {
                GlideUtils.loadImageDefaultView(headImageUrl, nivHead, R.mipmap.icon_default_head);
            }
            tvName.setText(vipInfo.getNickName());
            // Type 1 shows 普通会员 and type 2 shows 超级会员. Any other value, for example 0, falls back
            // to the bean's channel name.
            if (vipInfo.getMemberType() == 1) {
                tvVipLevel.setText("普通会员");
            } else if (vipInfo.getMemberType() == 2) {
                tvVipLevel.setText("超级会员");
            } else {
                tvVipLevel.setText(vipInfo.getChannelName());
            }
            // A limit flag of 1 shows 无限次. Any other flag shows the remaining count, so a count of
            // 3 gives 剩余3次. The video row below follows the same rule.
            if (vipInfo.getImagetextInquiryLimit() == 1) {
                tvNumInquiry.setText("无限次");
            } else {
                tvNumInquiry.setText("剩余" + vipInfo.getImagetextInquiryNum() + "次");
            }
            if (vipInfo.getVideoInquiryLimit() == 1) {
                tvVideoInquiry.setText("无限次");
            } else {
                tvVideoInquiry.setText("剩余" + vipInfo.getVideoInquiryNum() + "次");
            }
            // The raw value is divided by 10.0 before the 折 suffix is added. 85 becomes 8.5折, and
            // 90 becomes 9.0折 because the Double keeps its decimal when it is concatenated.
            Double inquiryDiscount=vipInfo.getMemberInquiryDiscount()/10.0;
            tvInquiryDiscount.setText(inquiryDiscount + "折");
            Double shopDiscount=vipInfo.getMemberGoodsDiscount()/10.0;
            tvShopDiscount.setText(shopDiscount + "折");
            tvGift.setText("剩余" + vipInfo.getGiftNum() + "个");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_info;
    }

    @OnClick({R.id.tv_buy_record, R.id.tv_receive_record, R.id.tv_service_agreement})
    @Override
    public void onClick(View v) {
        // Returns without navigating when isFastClick(500) returns true, so a second tap within
        // that interval does not open a second screen.
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_buy_record:
                //购买记录
                readyGo(BuyVipRecordActivity.class);
                break;
            case R.id.tv_receive_record:
                //礼品收取记录
                readyGo(CollectGiftRecordActivity.class);
                break;
            case R.id.tv_service_agreement:
                //服务协议
                CommonWebActivity.startActivity(this, Constant.URL_H5_VIP_SERVICE, "会员协议");
                break;
            default:
                break;
        }
    }
}
