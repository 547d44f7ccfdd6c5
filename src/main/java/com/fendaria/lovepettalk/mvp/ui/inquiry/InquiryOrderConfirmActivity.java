/*
 * Shows the order confirmation screen for a consultation, built from the InquiryCommitBean passed
 * in the extras. initData requests pet details, doctor details and price, and setPetDetail,
 * setDoctorDetail and setQueryPrice fill the views. On submit, local pictures are compressed with
 * Luban and uploaded, the returned URLs replace the local paths, and the order is then created;
 * remote URLs go straight to order creation. onOrderGenerated starts WeChat or Alipay payment for
 * a positive price, or a zero-amount payment request otherwise. generatedOrder is the shared state
 * that the RxBus event, onRestart and onPayResult check before opening InquiryDetailActivity and
 * finishing.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusObserver;
import com.fendaria.lib.utils.AppUtil;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.FileUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.bean.DoctorDetailBean;
import com.fendaria.lovepettalk.bean.GeneratedOrderBean;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;
import com.fendaria.lovepettalk.bean.InquiryPriceBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.InquiryOrderConfirmPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.utils.PayUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.PriceView;
import com.fendaria.lovepettalk.widget.ToolbarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 咨询服务确认订单页面
 */
@CreatePresenter(presenter = InquiryOrderConfirmPresent.class)
public class InquiryOrderConfirmActivity extends BaseTActivity implements InquiryContract.InquiryOrderConfirmView {

    @PresenterVariable
    public InquiryOrderConfirmPresent presenter;

    @BindView(R.id.toolbar)
    public ToolbarView toolbar;
    @BindView(R.id.csl_pet_info)
    public ConstraintLayout cslPetInfo;
    @BindView(R.id.tv_pet_name)
    public TextView tvPetName;
    @BindView(R.id.iv_gender)
    public ImageView ivGender;
    @BindView(R.id.tv_pet_age)
    public TextView tvPetAge;
    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView;
    @BindView(R.id.tv_inquiry_type)
    public TextView tvInquiryType;
    @BindView(R.id.iv_doctor)
    public ImageView ivDoctor;
    @BindView(R.id.tv_free_inquiry)
    public TextView tvFreeInquiry;
    @BindView(R.id.tv_doctor_name)
    public TextView tvDoctorName;
    @BindView(R.id.tv_doctor_level)
    public TextView tvDoctorLevel;
    @BindView(R.id.tv_price)
    public PriceView tvPrice;
    @BindView(R.id.tv_money)
    public PriceView tvMoney;
    @BindView(R.id.iv_divider)
    public ImageView ivDivider;
    @BindView(R.id.tv_discount)
    public TextView tvDiscount;
    @BindView(R.id.tv_free_inquiry_count)
    public TextView tvFreeInquiryCount;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.tv_vip_discount)
    public TextView tvVipDiscount;
    @BindView(R.id.csl_vip)
    public ConstraintLayout cslVip;
    @BindView(R.id.iv_know)
    public ImageView ivKnow;
    @BindView(R.id.iv_wechat_check)
    public ImageView ivWechatCheck;
    @BindView(R.id.iv_alipay_check)
    public ImageView ivAlipayCheck;
    @BindView(R.id.tv_know)
    public TextView tvKnow;

    /**
     * Holds the pet id, doctor id, inquiry type and picture list from the previous screen.
     * setQueryPrice writes the final price into it, and onPicsUpload replaces its pictures before
     * it goes to createOrder.
     */
    private InquiryCommitBean inquiryCommit;//需要提交的信息
    /**
     * Stays null until onOrderGenerated receives a bean with a non-empty order id; every later
     * navigation to the detail page reads its id.
     */
    private GeneratedOrderBean generatedOrder;
    private boolean agreementChecked = true;//是否同意协议
    /**
     * Starts true, so WeChat is used unless the Alipay row is tapped. onOrderGenerated reads it to
     * pick the payment channel, and onRestart only redirects when it is true.
     */
    private boolean wechatChecked = true;//是否选择微信支付

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The caller must put the bean under this key, because initData and initViewsAndEvents
        // dereference inquiryCommit without a null check.
        inquiryCommit = (InquiryCommitBean) extras.getSerializable("key_inquiry_commit");
    }

    @SuppressLint("AutoDispose")
    public void getWechatPayEventBus() {
        // Reacts to any BindEvent, but only when an order exists and PetUserApp.wxPayFrom carries
        // the marker set just before WeChat payment, so events meant for other screens are
        // ignored.
        RxBus.getInstance().toObservable(this, BindEvent.class)
                .subscribe(new RxBusObserver<BindEvent>() {
                    @Override
                    public void onNext(BindEvent data) {
                        if (generatedOrder != null && TextUtils.equals(PetUserApp.wxPayFrom, "inquiryOrderConfirm")) {
                            InquiryDetailActivity.startActivity(InquiryOrderConfirmActivity.this, generatedOrder.getOrderId());
                            finish();
                        }
                    }
                });
    }


    @Override
    public void hideLoading() {
        LogUtils.d(TAG, "hideLoading: ");
    }

    @Override
    public void initData() {
        // An empty pet id hides the pet card and skips the pet request, so setPetDetail is only
        // expected when an id is present.
        if (EmptyUtils.isEmpty(inquiryCommit.getPetId())) {
            cslPetInfo.setVisibility(View.GONE);
        } else {
            cslPetInfo.setVisibility(View.VISIBLE);
            presenter.getPetDetail(inquiryCommit.getPetId());
        }
        // The doctor and price requests are always sent, whether or not a pet is attached.
        presenter.getDoctorDetail(inquiryCommit.getDoctorId());
        presenter.getInquiryPrice(inquiryCommit.getDoctorId(), inquiryCommit.getInquiryType());
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = baseStatusView;

        // "1" shows the picture-and-text label; any other value, null included, shows video, since
        // the literal is the receiver of equals.
        if ("1".equals(inquiryCommit.getInquiryType())) {
            tvInquiryType.setText("图文");
        } else {
            tvInquiryType.setText("视频");
        }

        initAgreementSpan();
        getWechatPayEventBus();
    }


    private void initAgreementSpan() {
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.startActivity(mContext, Constant.URL_H5_INQUIRY_SERVICE, "咨询协议");
            }

            // Left empty so the default link colour and underline are not applied, and the
            // agreement title keeps the plain text style.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };

        // A transparent highlight stops the TextView from painting a coloured background over the
        // span when it is tapped.
        tvKnow.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpanUtils.with(tvKnow)
                .append("我已阅读并同意")
                .append("《咨询协议》")
                .setClickSpan(agreementSpan)
                .create();
    }

    private void commitOrder() {
        //需要压缩提交的图片
        if (!EmptyUtils.isEmpty(inquiryCommit.getPicUrls()) && !inquiryCommit.getPicUrls().get(0).startsWith("http")) {

            // Collects results from one Luban job per picture; the upload starts only when its
            // size equals the picture count. For example, with 3 pictures the upload fires on the
            // third onSuccess.
            List<File> files = new ArrayList<>();
            for (String url : inquiryCommit.getPicUrls()) {
                Luban.with(this)
                        .load(url)
                        .ignoreBy(300)
                        .setTargetDir(FileUtil.getCompressedPath(this))
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Only non-empty, non-GIF paths are compressed.
                                return !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                LogUtils.d("压缩图片开始");
                            }

                            @Override
                            public void onSuccess(File fileR) {
                                LogUtils.d("压缩成功，返回压缩之后的图片" + fileR);
                                files.add(fileR);
                                if (files.size() > 0 && files.size() == inquiryCommit.getPicUrls().size()) {
                                    presenter.upLoadImgs(files);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d("压缩过程出现问题");
                                // A failed job never adds a file, so files cannot reach the
                                // picture count and no upload or order follows.
                                ToastUtils.showShort("提交订单失败");
                            }
                        }).launch();
            }
        } else {
            presenter.createOrder(inquiryCommit);
        }

    }


    @Override
    @OnClick({R.id.tv_commit, R.id.csl_vip, R.id.iv_know, R.id.ll_wechat_check, R.id.ll_alipay_check, R.id.toolbar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The agreement check comes before the fast-click gate, so a refused tap does not
                // use up the 2000 ms window.
                if (!agreementChecked) {
                    ToastUtils.showShort("请先勾选咨询协议");
                    return;
                }

                if (CommonUtil.isFastClick(2000L)) {
                    ToastUtils.showShort("操作太快，请稍后重试");
                    return;
                }
                commitOrder();
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.csl_vip:
                // A shorter 800 ms gate keeps a double tap from opening the VIP centre twice.
                if (CommonUtil.isFastClick(800L))
                    return;
                readyGo(VipCenterActivity.class);
                break;
            case R.id.iv_know:
                // This toggle is the only thing that gates submission; the icon follows the new
                // state.
                agreementChecked = !agreementChecked;
                if (agreementChecked)
                    ivKnow.setImageResource(R.mipmap.checked);
                else
                    ivKnow.setImageResource(R.mipmap.uncheck);
                break;
            case R.id.ll_wechat_check:
                // Tapping the option that is already selected returns early, so exactly one of the
                // two rows shows the checked icon.
                if (wechatChecked)
                    return;
                ivWechatCheck.setBackgroundResource(R.mipmap.checked);
                ivAlipayCheck.setBackgroundResource(R.mipmap.uncheck);
                wechatChecked = true;
                break;
            case R.id.ll_alipay_check:
                if (!wechatChecked)
                    return;
                ivWechatCheck.setBackgroundResource(R.mipmap.uncheck);
                ivAlipayCheck.setBackgroundResource(R.mipmap.checked);
                wechatChecked = false;
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquiry_order_confirm;
    }

    @Override
    public void setDoctorDetail(DoctorDetailBean doctorDetail) {
        // A null detail leaves the doctor views as laid out.
        if (doctorDetail != null) {
            GlideUtils.loadImageView(doctorDetail.getHeadImageUrl(), ivDoctor);
            tvDoctorName.setText(doctorDetail.getDoctorName());
            tvDoctorLevel.setText(doctorDetail.getDoctorLevelName());
        }
    }

    @Override
    public void setPetDetail(PetInfoBean detail) {
        tvPetName.setText(detail.getNickName());
        // A gender of 1 shows the male icon; any other value shows the female one.
        if (1 == detail.getGender())
            ivGender.setImageResource(R.mipmap.pet_male);
        else
            ivGender.setImageResource(R.mipmap.pet_female);
        tvPetAge.setText(detail.getAge());
    }

    @Override
    public void setQueryPrice(InquiryPriceBean data) {
        if (data == null) {
            return;
        }
        // Stores the server's final price in the commit bean, so createOrder sends it. If submit
        // happens before this callback, the bean keeps whatever price it already had.
        inquiryCommit.setPrice(data.getFinalPrice());
        // An original price of 0 means a free consultation: the discount, free-count and VIP rows
        // are hidden, and the price shows "免费" without the currency icon and a payable 0.00.
        if (data.getOriginalPrice() == 0) {
            ivDivider.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
            tvFreeInquiry.setVisibility(View.GONE);
            tvFreeInquiryCount.setVisibility(View.GONE);
            tvVip.setVisibility(View.GONE);
            tvVipDiscount.setVisibility(View.GONE);
            cslVip.setVisibility(View.GONE);
            tvPrice.setMoneyIconShow(false);
            tvPrice.setText("免费");
            tvMoney.setText("0.00");
        } else {
            // The branches are checked in order: new-user free count, then non-member or expired
            // member, then member type 1 or 2. Any other member type that is not expired leaves
            // the labels as laid out. For example, newUserFreeNum 3 shows one used and 2 left.
            if (data.isUseNewUserFreeCount()) {
                tvFreeInquiryCount.setText("本次使用1次，剩余" + (data.getNewUserFreeNum() - 1) + "次");
                tvVipDiscount.setText("无");
                tvPrice.setText("¥" + DigitUtil.formatMoney(data.getOriginalPrice()));
                tvMoney.setText(DigitUtil.formatMoney(data.getFinalPrice()));
            } else if (data.getMemberType() == 0 || "expired".equals(data.getMemberExpireStatus())) {
                tvFreeInquiryCount.setText("无");
                tvVipDiscount.setText("无");
                tvPrice.setText("¥" + DigitUtil.formatMoney(data.getOriginalPrice()));
                tvMoney.setText(DigitUtil.formatMoney(data.getFinalPrice()));
            } else if (data.getMemberType() == 1 || data.getMemberType() == 2) {
                cslVip.setVisibility(View.GONE);
                tvPrice.setText(DigitUtil.formatMoney(data.getOriginalPrice()));
                tvMoney.setText(DigitUtil.formatMoney(data.getFinalPrice()));
                // An inquiryLimit of 1 hides the VIP discount rows and shows the count as "无限".
                if (data.getInquiryLimit() == 1) {
                    tvVip.setVisibility(View.GONE);
                    tvVipDiscount.setVisibility(View.GONE);
                    tvFreeInquiryCount.setText("无限");
                } else {
                    int inquiryNum = data.getInquiryNum();
                    if (inquiryNum == 0) {
                        tvFreeInquiryCount.setText("剩余0次");
                        int inquiryDiscount = data.getInquiryDiscount();
                        // The discount arrives as an int in tenths: 85 becomes 8.5 and shows
                        // "8.5折", while 80 shows "8.0折" because a float prints its decimal.
                        float discount = inquiryDiscount / 10.0f;
                        tvVipDiscount.setText(discount + "折");
                    } else {
                        tvVip.setVisibility(View.GONE);
                        tvVipDiscount.setVisibility(View.GONE);
                        // A remaining count of 4 shows one used this time and 3 left.
                        tvFreeInquiryCount.setText("本次使用1次，剩余" + (inquiryNum - 1) + "次");
                    }
                }
            }
        }
    }

    @Override
    public void onOrderGenerated(GeneratedOrderBean bean, String msg) {
        LogUtils.d(TAG, "onOrderGenerated:--orderBean-- " + bean);
        // With no bean or an empty order id, the loading dialog is dismissed after 500 ms and the
        // server message is toasted, or a fallback text when the message is empty.
        if (bean == null || EmptyUtils.isEmpty(bean.getOrderId())) {
            new Handler().postDelayed(InquiryOrderConfirmActivity.this::dismissLoadingDialog, 500);
            if (EmptyUtils.isEmpty(msg))
                ToastUtils.showShort("生成订单异常，请稍候再试");
            else
                ToastUtils.showShort(msg);
        } else {
            generatedOrder = bean;
            LogUtils.d(TAG, "onOrderGenerated:--111-- ");
            // The earlier commit screen is closed through AppManager before payment starts.
            AppManager.getAppManager().finishInquiryCommitActivity();
            if (bean.getFinalPrice() > 0) {
                LogUtils.e("orderId:" + bean.getOrderId());
                if (wechatChecked) {
                    if (AppUtil.checkWeChatInstalled(this)) {
                        // The marker is set right before WeChat payment so the BindEvent
                        // subscriber can tell that the result belongs to this screen.
                        PetUserApp.wxPayFrom = "inquiryOrderConfirm";
                        PayUtils.wechatH5ToPay(InquiryOrderConfirmActivity.this, 3, bean.getOrderId(),
                                bean.getFinalPrice());
                    } else {
                        // Without WeChat installed, the unpaid order opens directly in the detail
                        // page and this screen finishes.
                        ToastUtils.showShort("请先安装微信客户端");
                        InquiryDetailActivity.startActivity(this, bean.getOrderId());
                        finish();
                    }
                } else {
                    // payHandler's Callback returns false, so Alipay messages fall through to
                    // Handler.handleMessage, which does nothing for a plain Handler.
                    PayUtils.alipayToPay(InquiryOrderConfirmActivity.this, 3, bean.getOrderId(),
                            bean.getFinalPrice(), payHandler);
                }
            } else {
                // A zero final price still goes through doPayMent, with payWay and payAmount both
                // 0 and orderType "inquiry".
                HashMap<String, Object> params = new HashMap<>();
                params.put("orderType", "inquiry");
                params.put("orderId", bean.getOrderId());
                params.put("payWay", 0);
                params.put("payAmount", 0);
                presenter.doPayMent(params);
            }
        }
    }

    /**
     * Also used by onPayResult for its delayed navigation, which onDestroy cancels.
     */
    public Handler payHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });

    @Override
    public void onPayResult(boolean isSuccess, String info) {
        // The info is toasted only on failure; in both cases the detail page opens after 2500 ms
        // and this screen finishes.
        if (!isSuccess)
            ToastUtils.showShort(info);
        LogUtils.d(TAG, "onPayResult:-sucess-111-- ");
        payHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InquiryDetailActivity.startActivity(InquiryOrderConfirmActivity.this, generatedOrder.getOrderId());
                finish();
            }
        }, 2500);
    }

    @Override
    public void onDestroy() {
        // Clearing both handlers drops pending delayed navigations, so they cannot start an
        // activity after this one is destroyed.
        if (payHandler != null)
            payHandler.removeCallbacksAndMessages(null);
        if (jumpHandler != null)
            jumpHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPicsUpload(List<String> urls) {
        // An empty result stops the flow with a failure toast. Otherwise the list from getPicUrls
        // is cleared and refilled with the uploaded URLs before the order is created.
        if (EmptyUtils.isEmpty(urls)) {
            ToastUtils.showShort("提交订单失败");
        } else {
            List<String> picUrls = inquiryCommit.getPicUrls();
            picUrls.clear();
            picUrls.addAll(urls);
            presenter.createOrder(inquiryCommit);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when the user comes back, for example from the WeChat client. With an order and
        // WeChat selected, the detail page opens after 1000 ms.
        if (generatedOrder != null && !TextUtils.isEmpty(generatedOrder.getOrderId()) && wechatChecked) {
            jumpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InquiryDetailActivity.startActivity(InquiryOrderConfirmActivity.this, generatedOrder.getOrderId());
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Created while the activity is constructed, so it posts to the main looper. onRestart uses it
     * for its delayed navigation.
     */
    public Handler jumpHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };
}
