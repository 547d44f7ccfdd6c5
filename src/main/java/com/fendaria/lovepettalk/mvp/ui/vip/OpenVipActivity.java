/*
 * Lets the user choose between two membership cards (types 1 and 2) and a payment channel, then
 * orders and pays for the chosen card. initData asks the presenter for the card list. showVipCard
 * then fills the id and price for each card type and picks the starting card from the memberType
 * extra, which initViewsAndEvents read earlier. The open button needs the agreement box ticked; it
 * asks the presenter to create an order, and showVipOpen sends the order number to WeChat, Alipay
 * or zero-price payment. A zero-price success, or a successful WeChat BindEvent on RxBus, marks
 * the cached user as "using" and moves to VipCenterActivity.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusObserver;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.bean.VipCardInfoBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.present.VipOpenPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.utils.PayUtils;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.PriceView;

import java.util.List;

/**
 * VipOpenPresent listed here is the type of presenter, which initData and the open button both
 * call.
 */
@CreatePresenter(presenter = {VipOpenPresent.class})
public class OpenVipActivity extends BaseTActivity implements View.OnClickListener, VipContract.VipOpenView {
    @BindView(R.id.linear_ordinary)
    public LinearLayout linearOrdinary;
    @BindView(R.id.tv_ordinary_price)
    public PriceView tvOrdinaryPrice;
    @BindView(R.id.tv_ordinary_vip)
    public TextView tv_ordinary_vip;
    @BindView(R.id.tv_ordinary_time)
    public TextView tvOrdinaryTime;
    @BindView(R.id.linear_super)
    public LinearLayout linearSuper;
    @BindView(R.id.tv_super_price)
    public PriceView tvSuperPrice;
    @BindView(R.id.tv_super_vip)
    public TextView tv_super_vip;
    @BindView(R.id.tv_super_time)
    public TextView tvSuperTime;
    @BindView(R.id.iv_check)
    public ImageView ivCheck;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.stv_open)
    public SuperTextView stvOpen;
    @BindView(R.id.iv_wechat_check)
    public ImageView ivWechatCheck;
    @BindView(R.id.iv_alipay_check)
    public ImageView ivAlipayCheck;
    @BindView(R.id.ll_wechat_check)
    public LinearLayout llWechatCheck;
    @BindView(R.id.ll_alipay_check)
    public LinearLayout llAlipayCheck;

    @PresenterVariable
    public VipOpenPresent presenter;

    // Holds the last card list from showVipCard; it is only replaced by a non-empty list.
    private List<VipCardInfoBean> vipCards;

    private String ordinaryCardId; //普通会员id
    private String superCardId;//超级会员卡id
    // cardId and price hold the current selection. They stay null and 0 until a card is selected,
    // and price decides between paid and zero-price payment in showVipOpen.
    private String cardId;//当前选择的会员卡id
    private int ordinaryPrice; //普通会员开通价格
    private int superPrice;//超级会员开通价格
    private int price;//当前选择的会员开通价格
    //第一次进页面时传递进来的会员类型，默认为1 普通会员
    private int memberType = 1;
    // Starts true so that it matches the WeChat-selected icons set at the end of
    // initViewsAndEvents.
    private boolean wechatSelect = true;

    //是否可以点击，用于防止重复点击
    private boolean isClick = false;
    //是否已勾选会员服务协议
    private boolean iscrick = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void initData() {
        //请求会员卡列表
        presenter.findMemberCardList();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Runs before any click or card data, so memberType is known by the time showVipCard calls
        // applySelectedCard.
        readMemberTypeFromIntent();

        setupAgreementText();

        linearOrdinary.setOnClickListener(this);
        linearSuper.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        stvOpen.setOnClickListener(this);
        llWechatCheck.setOnClickListener(this);
        llAlipayCheck.setOnClickListener(this);
        //监听微信支付结果，支付成功自动跳转到会员中心
        getWechatPayEventBus();

        ivWechatCheck.setBackgroundResource(R.mipmap.check_select);
        ivAlipayCheck.setBackgroundResource(R.mipmap.check_unselect);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        //防止连续点击多次
        if (CommonUtil.isFastClick(500L))
            return;
        // Clicks that CommonUtil.isFastClick(500L) flags are dropped before any branch here runs.
        switch (v.getId()) {
            case R.id.iv_check:
                // Toggles the agreement flag and its icon together; checkAgreementChecked reads
                // only the flag.
                if (iscrick){
                    iscrick = false;
                    ivCheck.setBackgroundResource(R.mipmap.uncheck);
                }else {
                    iscrick = true;
                    ivCheck.setBackgroundResource(R.mipmap.vip_check);
                }
                break;
            case R.id.linear_ordinary:

                linearOrdinary.setBackgroundResource(R.mipmap.bg_open_vip_selected);
                linearSuper.setBackgroundResource(R.mipmap.bg_open_vip_unselected);
                // Copies the ordinary card's id and price into the current selection, so a later
                // open click orders this card.
                setSelectBackGround(0x01);
                cardId = ordinaryCardId;
                price = ordinaryPrice;

                break;
            case R.id.linear_super:

                linearOrdinary.setBackgroundResource(R.mipmap.bg_open_vip_unselected);
                linearSuper.setBackgroundResource(R.mipmap.bg_open_vip_selected);
                setSelectBackGround(0x02);
                cardId = superCardId;
                price = superPrice;

                break;
            case R.id.ll_wechat_check:
                // Tapping the channel that is already selected returns early and changes nothing.
                if (wechatSelect) return;
                ivWechatCheck.setBackgroundResource(R.mipmap.check_select);
                ivAlipayCheck.setBackgroundResource(R.mipmap.check_unselect);
                wechatSelect = true;
                break;
            case R.id.ll_alipay_check:
                if (!wechatSelect) return;
                ivWechatCheck.setBackgroundResource(R.mipmap.check_unselect);
                ivAlipayCheck.setBackgroundResource(R.mipmap.check_select);
                wechatSelect = false;
                break;
            case R.id.stv_open:
                //没有点击同意，不能点下一步
                if (!checkAgreementChecked()) return;
                // isClick stays true from here until showVipOpen or onErrorVipOpen clears it, so
                // repeated taps send only one order request.
                if (!isClick) {
                    isClick = true;
                    //请求开通会员
                    showLoadingDialog();
                    presenter.createMemberOrder(cardId);
                }
                break;

        }
    }

    /**
     * 设置选中背景
     *
     * @param type 0x01 普通会员  0x02 超级会员
     */
    public void setSelectBackGround(int type) {
        // Type 0x01 highlights the ordinary card and greys the super card; any other value does
        // the reverse. The PriceView fields are invalidated after their colour change.
        tvSuperPrice.setTextColor(getResources().getColor(type == 0x01 ? R.color.color_99282A33 : R.color.color_22BFDF));
        tvSuperPrice.invalidate();

        tv_super_vip.setTextColor(getResources().getColor(type == 0x01 ? R.color.color_black_99262626 : R.color.color_black_262626));


        tvSuperTime.setTextColor(getResources().getColor(type == 0x01 ? R.color.color_999DA0B3 : R.color.color_9DA0B3));

        tvOrdinaryPrice.setTextColor(getResources().getColor(type == 0x01 ? R.color.color_22BFDF : R.color.color_99282A33));
        tvOrdinaryPrice.invalidate();

        tv_ordinary_vip.setTextColor(getResources().getColor(type == 0x01 ? R.color.color_black_262626 : R.color.color_black_99262626));

        tvOrdinaryTime.setTextColor(getResources().getColor(type == 0x01 ? R.color.color_9DA0B3 : R.color.color_999DA0B3));
    }

    @Override
    public void showVipCard(List<VipCardInfoBean> vipCardInfoBeans) {
        // A null or empty list returns without binding, so cardId and price keep their previous
        // values.
        if (vipCardInfoBeans == null || vipCardInfoBeans.size() == 0) return;
        vipCards = vipCardInfoBeans;
        // bindVipCards must run first, because applySelectedCard copies the ids and prices it
        // fills in.
        bindVipCards();
        applySelectedCard();
    }

    /**
     * 申请开通会员 跳转支付
     *
     * @param orderNo 订单号
     */
    @Override
    public void showVipOpen(String orderNo) {
        // Cleared first, so the button works again whatever the outcome of payment.
        isClick = false;
        if (!TextUtils.isEmpty(orderNo)) {
            // For example, a price of 0 takes the zero-price branch, while any positive price goes
            // to WeChat or Alipay by wechatSelect.
            if (price > 0) {
                if (wechatSelect) {
                    // Stores "openVip" in a shared static field on PetUserApp before WeChat
                    // payment starts.
                    PetUserApp.wxPayFrom = "openVip";
                    // 微信支付
                    PayUtils.wechatH5ToPay(this, 1, orderNo, price);
                } else {
                    dismissLoadingDialog();
                    // 支付宝支付
                    PayUtils.alipayToPay(this, 1, orderNo, price, handler);
                }
            } else {
                dismissLoadingDialog();
                // 0元支付
                PayUtils.freeToPay(this, orderNo, "member",
                        resultBean -> handleFreePayResult(resultBean));
            }
        }
    }

    @Override
    public void onErrorVipOpen(int code, String msg) {
        dismissLoadingDialog();
        isClick = false;
        ToastUtils.showShort(msg);
    }

    /**
     * 支付宝支付回调
     */
    public Handler handler = new Handler(message -> {
        int msgCode = message.what;
        return false;
    });

    /**
     * 微信支付成功转跳到会员中心
     */
    @SuppressLint("AutoDispose")
    public void getWechatPayEventBus() {
        // The subscription is tied to this activity through toObservable(this, ...). It stays
        // active for the whole screen, not just after an open click.
        RxBus.getInstance().toObservable(this, BindEvent.class).subscribe(new RxBusObserver<BindEvent>() {
            @Override
            public void onNext(BindEvent bean) {
                //微信支付成功后更新用户会员状态
                if (bean != null && bean.isPay() && TextUtils.equals("0", bean.getCode())) {
                    if (null != PetUserApp.getUserBean()) {
                        UserBean userBean = PetUserApp.getUserBean();
                        userBean.memberExpiredStatus = "using";
                        PetUserApp.updateUserBean(userBean);
                    }
                    Intent intent = new Intent(OpenVipActivity.this, VipCenterActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a VipCenterActivity already in the task and
                    // removes the activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 绑定会员卡数据
     */
    @SuppressLint("SetTextI18n")
    private void bindVipCards() {
        // Only types 0x01 and 0x02 are read, and other types are ignored. If a type appears twice,
        // the later entry overwrites the earlier one.
        for (VipCardInfoBean vipCardInfoBean : vipCards) {
            if (vipCardInfoBean.getMemberType() == 0x01) {//普通会员卡信息
                ordinaryCardId = vipCardInfoBean.getMemberCardId();
                ordinaryPrice = vipCardInfoBean.getMemberPrice();
                tvOrdinaryPrice.setText(CommonUtil.convertPriceStr(vipCardInfoBean.getMemberPrice()));
                tvOrdinaryTime.setText("有效期" + PetCommonUtil.getVipDate(vipCardInfoBean.getMemberExpireDay()));
            } else if (0x02 == vipCardInfoBean.getMemberType()) {//超级会员卡信息
                superCardId = vipCardInfoBean.getMemberCardId();
                superPrice = vipCardInfoBean.getMemberPrice();
                tvSuperPrice.setText(CommonUtil.convertPriceStr(vipCardInfoBean.getMemberPrice()));
                tvSuperTime.setText("有效期" + PetCommonUtil.getVipDate(vipCardInfoBean.getMemberExpireDay()));
            }
        }
    }

    /**
     * 从Intent中取出会员类型
     */
    private void readMemberTypeFromIntent() {
        if (getIntent() != null) {
            // A missing extra gives 0x01. Any other stored value later makes applySelectedCard
            // select the super card.
            memberType = getIntent().getIntExtra("memberType", 0x01);
        }
    }

    /**
     * 0元支付结果处理
     */
    private void handleFreePayResult(ResultBean resultBean) {
        // A ret of 0 counts as success; any other value shows the returned message and leaves the
        // screen open.
        if (resultBean.getRet() == 0) {
            if (null != PetUserApp.getUserBean()) {
                UserBean userBean = PetUserApp.getUserBean();
                userBean.memberExpiredStatus = "using";
                PetUserApp.updateUserBean(userBean);
            }
            Intent intent = new Intent(OpenVipActivity.this, VipCenterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showShort(resultBean.getMsg());
        }
    }

    /**
     * 设置会员服务协议
     */
    private void setupAgreementText() {

        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.vip_service_agreement));
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#9DA0B3"));
        // The range end is exclusive, so characters 7 to 14 are coloured. The string resource
        // needs at least 15 characters, or setSpan throws IndexOutOfBoundsException.
        builder.setSpan(blueSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan exclusiveSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.startActivity(OpenVipActivity.this, Constant.URL_H5_VIP_SERVICE, "会员服务协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super keeps the link colour off the paint, so the
                // ForegroundColorSpan colour shows and no underline is drawn.
                ds.setUnderlineText(false);//无下划线
            }
        };

        builder.setSpan(exclusiveSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(builder);

        //要让点击事件有效必须要设置MovementMethod
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tap on the link from flashing a selection background.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * 设置初始选中的会员卡
     */
    private void applySelectedCard() {
        // Only 0x01 selects the ordinary card; every other memberType, for example 2, selects the
        // super card.
        if (memberType == 0x01) {
            linearOrdinary.setBackgroundResource(R.mipmap.bg_open_vip_selected);
            linearSuper.setBackgroundResource(R.mipmap.bg_open_vip_unselected);
            setSelectBackGround(0x01);
            cardId = ordinaryCardId;
            price = ordinaryPrice;
        } else {
            linearOrdinary.setBackgroundResource(R.mipmap.bg_open_vip_unselected);
            linearSuper.setBackgroundResource(R.mipmap.bg_open_vip_selected);
            setSelectBackGround(0x02);
            cardId = superCardId;
            price = superPrice;
        }
    }

    /**
     * 判断是否勾选了会员服务协议
     */
    private boolean checkAgreementChecked() {
        // Shows a toast and blocks the order until the agreement is ticked.
        if (!iscrick) {
            ToastUtils.showShort("请阅读并同意《会员服务协议》");
            return false;
        } else {
            return true;
        }
    }
}
