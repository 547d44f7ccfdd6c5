/*
 * Shows one doctor's profile and runs the paid text or video inquiry flow that starts from it.
 * requestData asks the presenter for the doctor, and setDoctorDetail fills the views and caches
 * the bean, share fields, prices and online states. A tap on an inquiry card records the type in
 * isWordInquiry and calls startInquiryCheck, which asks for overlay permission before a video
 * inquiry. The presenter results then arrive in these view callbacks: hasOngoingOrder,
 * setDoctorOnline, setQueryPrice, onOrderGenerated and onPayResult. They pass inquiryCommit,
 * generatedOrder and pendingOrderId from step to step, and the flow ends by opening the order's
 * inquiry detail and finishing this screen.
 */
package com.fendaria.lovepettalk.mvp.ui.doctor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusObserver;
import com.fendaria.lib.utils.AppUtil;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lib.widget.divider.FlowLayoutManager;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.ShareConstant;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.bean.DoctorDetailBean;
import com.fendaria.lovepettalk.bean.DoctorOnlineBean;
import com.fendaria.lovepettalk.bean.GeneratedOrderBean;
import com.fendaria.lovepettalk.bean.InquiryCommitBean;
import com.fendaria.lovepettalk.bean.InquiryPriceBean;
import com.fendaria.lovepettalk.listeners.DialogButtonClickListener;
import com.fendaria.lovepettalk.mvp.adapter.DoctorLabelAdapter;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.DoctorDetailPresent;
import com.fendaria.lovepettalk.mvp.ui.act.CommonWebActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.InquiryCommitActivity;
import com.fendaria.lovepettalk.mvp.ui.inquiry.InquiryDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PayUtils;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.AgreementDialog;
import com.fendaria.lovepettalk.widget.CustomerDialog;
import com.fendaria.lovepettalk.widget.DraggableImageView;
import com.fendaria.lovepettalk.widget.InquiryPayDialog;
import com.fendaria.lovepettalk.widget.PriceView;
import com.fendaria.lovepettalk.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医生详情页
 */
@CreatePresenter(presenter = {DoctorDetailPresent.class})
public class DoctorDetailActivity extends BaseTActivity implements InquiryContract.DoctorDetailView, View.OnClickListener {
    // Request code for the system overlay-permission screen; onActivityResult matches it to report
    // whether permission was granted.
    public static int MANAGE_OVERLAY_PERMISSION = 101;
    @PresenterVariable
    public DoctorDetailPresent presenter;
    @BindView(R.id.tv_doctor_name)
    public TextView tvDoctorName;
    @BindView(R.id.tv_doctor_level)
    public TextView tvDoctorLevel;
    @BindView(R.id.tv_doctor_des)
    public TextView tvDoctorDes;
    @BindView(R.id.riv_doctor)
    public NiceImageView rivDoctor;
    @BindView(R.id.base_status_view)
    public MultipleStatusView statusView;
    @BindView(R.id.doctor_detail_bg)
    public ImageView doctor_detail_bg;
    @BindView(R.id.iv_certification)
    public ImageView ivCertification;
    @BindView(R.id.rv_good_at)
    public RecyclerView rvGoodAt;
    @BindView(R.id.fl_word_inquiry)
    public FrameLayout flWordInquiry;
    @BindView(R.id.fl_video_inquiry)
    public FrameLayout flVideoInquiry;
    @BindView(R.id.iv_word_inquiry)
    public ImageView ivWordInquiry;
    @BindView(R.id.iv_word_inquiry_status)
    public ImageView ivWordInquiryStatus;
    @BindView(R.id.iv_video_inquiry)
    public ImageView ivVideoInquiry;
    @BindView(R.id.iv_video_inquiry_status)
    public ImageView ivVideoInquiryStatus;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.iv_toolbar_follow)
    public ImageView ivToolbarFollow;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_follow)
    public ImageView ivFollow;
    @BindView(R.id.rl_toolbar)
    public RelativeLayout rl_toolbar;
    @BindView(R.id.iv_remind)
    public ImageView ivRemind;
    @BindView(R.id.tv_remind)
    public TextView tvRemind;
    @BindView(R.id.div_server)
    public DraggableImageView draggableImageView;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.tv_good_at_direction)
    public TextView goodDirection;
    @BindView(R.id.tv_inquiry_service)
    public TextView inquiryService;
    @BindView(R.id.tv_toolbar_name)
    public TextView tvToolbarName;
    @BindView(R.id.tv_doctor_number)
    public TextView tv_doctor_number;
    @BindView(R.id.tv_video_inquiry_price)
    public PriceView tvVideoInquiryPrice;
    @BindView(R.id.tv_word_inquiry_price)
    public PriceView tvWordInquiryPrice;
    @BindView(R.id.tv_video_inquiry_)
    public TextView tv_video_inquiry_;
    @BindView(R.id.tv_word_inquiry)
    public TextView tv_word_inquiry;
    // Read from the "doctorId" extra; every presenter request, the share dialog and the page-view
    // upload use it.
    private String doctorId;
    // When this equals "lottery", onBackPressed returns RESULT_OK to the caller instead of a plain
    // back.
    private String pageFrom;
    // A value of "1" means the user follows the doctor, and any other value means not. It is
    // loaded in setDoctorDetail and toggled locally in setFollowStatus.
    public String attentionFlag;
    // Created on first share and reused afterwards.
    private ShareDialog shareDialog;
    private String shareTitle;
    private String shareContent;
    private String shareImgUrl;
    private String shareUrl;
    // Null until the first non-null detail arrives; startInquiryCheck and showShareDialog do
    // nothing while it is null.
    private DoctorDetailBean doctorDetail;
    // Set by the last inquiry card tapped. It picks the text or video branch in setDoctorOnline,
    // and a text inquiry skips the overlay check.
    private boolean isWordInquiry = true;
    public DoctorLabelAdapter labelAdapter;
    public List<DoctorDetailBean.DoctorLabelList> labelList;
    // Becomes true only when a loaded detail has videoEnabled "1"; while it is false, the video
    // card just shows a toast.
    private boolean videoEnabled = false;
    // Once the overlay prompt has been offered, this flag lets later video taps go straight to the
    // presenter, even if permission was denied.
    private boolean overlayPermissionRequested = false;
    // The overlay-permission prompt currently shown, or null once it has been dismissed through
    // either button.
    private CustomDialogFragment dialogFragment;
    // Holds "online", "busy" or another value that is shown as offline. It is set from the detail
    // and then replaced by the fresh value in setDoctorOnline.
    private String videoOnlineStatus = "";
    // Same meaning as videoOnlineStatus, for the text-and-picture service.
    private String textOnlineStatus = "";
    // Rebuilt in setDoctorOnline and sent by createOrder when the user confirms payment in the pay
    // dialog.
    private InquiryCommitBean inquiryCommit;
    // The last order that came back with an id; openInquiryDetail reads its id after payment.
    private GeneratedOrderBean generatedOrder;
    public InquiryPayDialog payDialog;
    // The pay method chosen in the pay dialog, stored before the order request so onOrderGenerated
    // can pick WeChat or Alipay.
    private boolean useWechatPay = true;
    // The WeChat order id, stored before the WeChat call so the RxBus pay event can open that
    // order.
    public String pendingOrderId;
    // Passed to the Alipay call in onOrderGenerated; onDestroy clears its queue.
    public Handler payHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });
    // Runs the delayed jump to the inquiry detail after payment; onDestroy clears it.
    public Handler handler = new Handler();
    // Set in onResume; uploadData uses it as the view start time and as the base for the view
    // duration.
    private long resumeTime;

    // The type is "1" for text and "2" for video, as passed by onClick. It does nothing until the
    // doctor detail has loaded.
    private void startInquiryCheck(String type) {
        if (doctorDetail == null) {
            return;
        }
        // Only a video inquiry on Android 6.0 or later without overlay permission is stopped here.
        // For example, a video tap with permission denied and no earlier prompt gives false and
        // shows the prompt, while a text tap always gives true.
        boolean b = isWordInquiry || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext) || overlayPermissionRequested;
        if (b) {
            presenter.checkIsAiAllow(doctorId, type);
        } else {
            checkDrawOverLayPermission(type);
            // Because the flag is set here, the retry from the cancel button passes the check
            // above instead of showing the prompt again.
            overlayPermissionRequested = true;
        }
    }

    // Cancel path of the overlay prompt. It dismisses the dialog, warns that incoming-call notices
    // may be missed, and retries the check, which now proceeds because overlayPermissionRequested
    // is already true.
    private void onOverlayPermissionCancelled(String type, View v) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
        showMessage("授权失败，可能无法收到来电通知");
        startInquiryCheck(type);
    }

    // OK path of the overlay prompt. It opens this package's overlay settings, and the result
    // returns to onActivityResult under MANAGE_OVERLAY_PERMISSION; the inquiry itself is not
    // resumed, so the user taps the card again.
    private void goToOverlaySettings(View v) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
        // 触发去设置界面
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
        mContext.startActivityForResult(intent, MANAGE_OVERLAY_PERMISSION);
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        doctorId = extras.getString("doctorId");
        pageFrom = extras.getString("pageFrom");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    public void initStatusBar() {
        // Makes the status bar transparent with content drawn beneath it and dark icons, so the
        // header image shows through.
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = statusView;
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.offsetChildrenHorizontal(30);
        rvGoodAt.setLayoutManager(new FlowLayoutManager());
        // This list backs the adapter, so setDoctorDetail refills it in place and notifies rather
        // than replacing it.
        labelList = new ArrayList<>();
        labelAdapter = new DoctorLabelAdapter(labelList);
        rvGoodAt.setAdapter(labelAdapter);

        PetCommonUtil.setTextBold(goodDirection, inquiryService);
        // Fades the toolbar name and toolbar follow icon in as the large follow icon scrolls up
        // past the toolbar's bottom, and fades the header background out in step.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                int[] vLocation = new int[2];
                ivFollow.getLocationInWindow(vLocation);
                int alphaY = ivFollow.getHeight();
                int toolBarBootom = rl_toolbar.getBottom();
                // Progress of the follow icon passing under the toolbar. For example, with the
                // toolbar bottom at 200, the icon top at 170 and the icon height at 60, alpha is
                // (200-170)/60 = 0.5, so the toolbar items are half visible and the background is
                // at 0.5.
                float alpha = (float) (toolBarBootom - vLocation[1]) / (float) alphaY;
                tvToolbarName.setAlpha(alpha);
                ivToolbarFollow.setAlpha(alpha);
                doctor_detail_bg.setAlpha(1f - alpha);
            }
        });

        // Subscribes here, during setup, so a WeChat payment started from this screen is caught
        // when it completes.
        getWechatPayEventBus();
    }

    @SuppressLint("AutoDispose")
    public void getWechatPayEventBus() {
        RxBus.getInstance().toObservable(this, BindEvent.class)
                .subscribe(new RxBusObserver<BindEvent>() {
                    @Override
                    public void onNext(BindEvent event) {
                        if (TextUtils.equals(PetUserApp.wxPayFrom, "doctorDetail")) {
                            InquiryDetailActivity.startActivity(DoctorDetailActivity.this, pendingOrderId);
                            DoctorDetailActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public void requestData() {
        presenter.getDoctorDetail(doctorId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setDoctorDetail(DoctorDetailBean doctorDetailResult) {
        showContent();
        if (doctorDetailResult != null) {
            doctorDetail = doctorDetailResult;
            //头像
            GlideUtils.loadImageDefaultView(doctorDetailResult.getHeadImageUrl(), rivDoctor, R.mipmap.ic_default_list3);
            //姓名
            tvToolbarName.setText(doctorDetailResult.getDoctorName());
            tvDoctorName.setText(doctorDetailResult.getDoctorName());
            PetCommonUtil.setTextBold(tvDoctorName);
            //职称
            tvDoctorLevel.setText(doctorDetailResult.getDoctorLevelName());
            //个人介绍
            tvDoctorDes.setText(doctorDetailResult.getIntroduction());

            //医生执业编号
            if (!TextUtils.isEmpty(doctorDetailResult.getDoctorNum())) {
                tv_doctor_number.setVisibility(View.VISIBLE);
                tv_doctor_number.setText("执业兽医编号：" + doctorDetailResult.getDoctorNum());
            } else {
                tv_doctor_number.setVisibility(View.INVISIBLE);
            }

            // Cached for showShareDialog; the link is the share base URL plus "diagnose/detail/"
            // and the doctor id.
            shareTitle = doctorDetailResult.getDoctorName() + "专家的个人主页";
            shareContent = doctorDetailResult.getIntroduction();
            shareImgUrl = doctorDetailResult.getHeadImageUrl();
            shareUrl = ShareConstant.shareBaseUrl + "diagnose/detail/" + doctorDetailResult.getDoctorId();

            //执业认证
            if ("1".equals(doctorDetailResult.getEnabled())) {
                ivCertification.setVisibility(View.VISIBLE);
            } else {
                ivCertification.setVisibility(View.GONE);
            }

            //擅长
            List<DoctorDetailBean.DoctorLabelList> doctorLabelList = doctorDetailResult.getDoctorLabelList();
            // Replaces the whole label list, so reloading after login or a VIP change does not
            // duplicate labels.
            labelList.clear();
            labelList.addAll(doctorLabelList);
            labelAdapter.notifyDataSetChanged();

            //关注
            attentionFlag = doctorDetailResult.getAttentionFlag();
            updateFollowIcon(attentionFlag);

            //视频服务
            DoctorDetailBean.VideoMedicalDetail videoMedicalDetail = doctorDetailResult.getVideoMedicalDetail();
            // The video price label is chosen in this order. An original price of 0 shows "free",
            // and a new-user free use shows "free this time". An active member ("using") sees
            // "free this time" when inquiryLimit is 1 or a free use applies, or otherwise "free"
            // or the formatted member final price. Anyone else sees the service's own list price
            // or "free" when it is 0.
            if (videoMedicalDetail != null) {
                if (doctorDetailResult.getVideoInquiryPriceInfo().getOriginalPrice() == 0) {
                    tvVideoInquiryPrice.setText("免费");
                } else {
                    if (doctorDetailResult.getVideoInquiryPriceInfo().isUseNewUserFreeCount()) {
                        tvVideoInquiryPrice.setText("本次免费");
                    } else {
                        if ("using".equals(doctorDetailResult.getVideoInquiryPriceInfo().getMemberExpireStatus())) {
                            if (doctorDetailResult.getVideoInquiryPriceInfo().getInquiryLimit() == 1) {
                                tvVideoInquiryPrice.setText("本次免费");
                            } else {
                                if (doctorDetailResult.getVideoInquiryPriceInfo().isUseFreeCount()) {
                                    tvVideoInquiryPrice.setText("本次免费");
                                } else {
                                    if (doctorDetailResult.getVideoInquiryPriceInfo().getFinalPrice() == 0) {
                                        tvVideoInquiryPrice.setText("免费");
                                    } else {
                                        // For example, a member with inquiryLimit 3, no free use
                                        // and a nonzero finalPrice gets "会员价:" plus the formatted
                                        // price plus "元/次".
                                        tvVideoInquiryPrice.setText("会员价:" + DigitUtil.formatMoney(doctorDetailResult.getVideoInquiryPriceInfo().getFinalPrice()) + "元/次");
                                    }
                                }

                            }
                        } else {
                            int price = videoMedicalDetail.getPrice();
                            if (price == 0) {
                                tvVideoInquiryPrice.setText("免费");
                            } else {
                                tvVideoInquiryPrice.setText(DigitUtil.formatMoney(price) + "元/次");
                            }
                        }

                    }

                }
                // Only sets the flag, never clears it; this is the flag onClick checks before a
                // video inquiry.
                if (TextUtils.equals("1", doctorDetailResult.getVideoEnabled())) {
                    videoEnabled = true;
                }
                // The video card looks active only when the service is online and video is
                // enabled; the status icon below still follows the online value alone.
                if ("online".equals(videoMedicalDetail.getOnline()) && TextUtils.equals("1", doctorDetailResult.getVideoEnabled())) {
                    ivVideoInquiry.setBackgroundResource(R.mipmap.video_inquiry);
                    tvVideoInquiryPrice.setTextColor(getResources().getColor(R.color.color_9DA0B3));
                    tv_video_inquiry_.setTextColor(getResources().getColor(R.color.color_282A33));
                    flVideoInquiry.setBackgroundResource(R.drawable.shape_rect_image_video_inquiry_selector);
                } else {
                    ivVideoInquiry.setBackgroundResource(R.mipmap.video_inquiry_disabled);
                    tvVideoInquiryPrice.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_video_inquiry_.setTextColor(getResources().getColor(R.color.color_CDCDCD));
                    flVideoInquiry.setBackgroundResource(R.drawable.shape_rect_image_video_inquiry_no_selector);
                }
                // Stored so the status icon below and any later checks use the latest value.
                videoOnlineStatus = videoMedicalDetail.getOnline();
            } else {
                // With no video service, the card is greyed, and videoOnlineStatus keeps its
                // previous value, which is "" on first load and therefore shows as offline.
                ivVideoInquiry.setBackgroundResource(R.mipmap.video_inquiry_disabled);
                tvVideoInquiryPrice.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                tv_video_inquiry_.setTextColor(getResources().getColor(R.color.color_CDCDCD));
                flVideoInquiry.setBackgroundResource(R.drawable.shape_rect_image_video_inquiry_no_selector);
            }
            updateOnlineStatusIcon(ivVideoInquiryStatus, videoOnlineStatus);
            //图文服务
            DoctorDetailBean.PictureMedicalDetail pictureMedicalDetail = doctorDetailResult.getPictureMedicalDetail();
            // The text price label uses the same decision chain as video, read from the text price
            // info and the picture service's list price.
            if (pictureMedicalDetail != null) {
                if (doctorDetailResult.getTextInquiryPriceInfo().getOriginalPrice() == 0) {
                    tvWordInquiryPrice.setText("免费");
                } else {
                    if (doctorDetailResult.getTextInquiryPriceInfo().isUseNewUserFreeCount()) {
                        tvWordInquiryPrice.setText("本次免费");
                    } else {
                        if ("using".equals(doctorDetailResult.getTextInquiryPriceInfo().getMemberExpireStatus())) {
                            if (doctorDetailResult.getTextInquiryPriceInfo().getInquiryLimit() == 1) {
                                tvWordInquiryPrice.setText("本次免费");
                            } else {
                                if (doctorDetailResult.getTextInquiryPriceInfo().isUseFreeCount()) {
                                    tvWordInquiryPrice.setText("本次免费");
                                } else {
                                    if (doctorDetailResult.getTextInquiryPriceInfo().getFinalPrice() == 0) {
                                        tvWordInquiryPrice.setText("免费");
                                    } else {
                                        tvWordInquiryPrice.setText("会员价:" + DigitUtil.formatMoney(doctorDetailResult.getTextInquiryPriceInfo().getFinalPrice()) + "元/次");
                                    }
                                }

                            }
                        } else {
                            int price = pictureMedicalDetail.getPrice();
                            if (price == 0) {
                                tvWordInquiryPrice.setText("免费");
                            } else {
                                tvWordInquiryPrice.setText(DigitUtil.formatMoney(price) + "元/次");
                            }
                        }

                    }

                }
                // Unlike video, the text card's active look depends only on the online value, not
                // on an enabled flag.
                textOnlineStatus = pictureMedicalDetail.getOnline();
                updateOnlineStatusIcon(ivWordInquiryStatus, textOnlineStatus);
                if (TextUtils.equals("online", textOnlineStatus)) {
                    ivWordInquiry.setBackgroundResource(R.mipmap.word_inquiry);
                    flWordInquiry.setBackgroundResource(R.drawable.shape_rect_image_video_inquiry_selector);
                    tvWordInquiryPrice.setTextColor(getResources().getColor(R.color.color_9DA0B3));
                    tv_word_inquiry.setTextColor(getResources().getColor(R.color.color_282A33));
                } else {
                    ivWordInquiry.setBackgroundResource(R.mipmap.word_inquiry_disable);
                    tvWordInquiryPrice.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                    tv_word_inquiry.setTextColor(getResources().getColor(R.color.color_CDCDCD));
                    flWordInquiry.setBackgroundResource(R.drawable.shape_rect_image_video_inquiry_no_selector);
                }
            }
            //vip 图标
            if ("using".equals(doctorDetailResult.getMemberExpireStatus()) && (doctorDetailResult.getMemberType() == 1 || doctorDetailResult.getMemberType() == 2)) {
                tvVip.setVisibility(View.GONE);
            } else {
                tvVip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setFollowStatus(boolean isSuccess) {
        if (!isSuccess) {
            ToastUtils.showShort("关注/取消失败");
            return;
        }
        if ("1".equals(attentionFlag)) {
            attentionFlag = "2";
            ToastUtils.showShort("已取消关注");
        } else {
            attentionFlag = "1";
            ToastUtils.showShort("关注成功，请前往我的-关注查看");
        }
        updateFollowIcon(attentionFlag);
    }

    @Override
    public void setInquiryAgreement(String content) {
        AgreementDialog agreementDialog = new AgreementDialog(DoctorDetailActivity.this);
        agreementDialog.setAgreementInfo("咨询须知", content);
        agreementDialog.show();
    }

    @OnClick({
            R.id.fl_word_inquiry, R.id.fl_video_inquiry,
            R.id.iv_share, R.id.iv_follow, R.id.iv_back,
            R.id.iv_toolbar_follow, R.id.iv_remind, R.id.tv_remind, R.id.tv_vip,
            R.id.div_server
    })
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_remind:
            // Both the remind icon and its text open the inquiry-notice web page.
            case R.id.iv_remind:
                CommonWebActivity.startActivity(mContext, Constant.URL_H5_INQUIRY_TIP, "咨询须知");
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            // Follow and the toolbar follow both need login; a logged-out user goes through
            // PetCommonUtil.isLogin and no request is sent.
            case R.id.iv_follow:
                if (!PetUserApp.isLogin()) {
                    PetCommonUtil.isLogin(DoctorDetailActivity.this);
                    return;
                }
                presenter.setFollow(doctorId);
                break;
            case R.id.iv_toolbar_follow:

                // The toolbar follow icon can still be tapped while faded out, so a tap at alpha 0
                // or below is ignored.
                float alpha = ivToolbarFollow.getAlpha();
                if (alpha <= 0f) {
                    return;
                }
                if (!PetUserApp.isLogin()) {
                    PetCommonUtil.isLogin(DoctorDetailActivity.this);
                    return;
                }
                presenter.setFollow(doctorId);
                break;
            case R.id.fl_video_inquiry:
                // The video card is checked against videoEnabled before login, so a doctor without
                // video never prompts login.
                if (!videoEnabled) {
                    ToastUtils.showShort("暂未开通该项服务哦");
                    return;
                }
                // The type is recorded before the login check, so setDoctorOnline later takes the
                // right branch once the flow runs.
                isWordInquiry = false;
                if (!PetUserApp.isLogin()) {
                    PetCommonUtil.isLogin(DoctorDetailActivity.this);
                } else {
                    startInquiryCheck("2");

                }
                break;
            case R.id.fl_word_inquiry:
                isWordInquiry = true;
                if (!PetUserApp.isLogin()) {
                    PetCommonUtil.isLogin(DoctorDetailActivity.this);
                } else {
                    startInquiryCheck("1");
                }
                break;
            case R.id.tv_vip:
                // Request code 2006 makes onActivityResult reload the doctor if the user has
                // become an active member.
                startActivityForResult(new Intent(DoctorDetailActivity.this, VipCenterActivity.class), 2006);
                break;
        }
    }

    // Chooses the followed icons only for "1"; anything else, including null, shows the follow
    // icons.
    private void updateFollowIcon(String attentionFlag) {
        if ("1".equals(attentionFlag)) {
            ivToolbarFollow.setBackgroundResource(R.mipmap.ic_followed_black);
            ivFollow.setBackgroundResource(R.mipmap.ic_followed_black_big);
        } else {
            ivToolbarFollow.setBackgroundResource(R.mipmap.ic_follow_orange);
            ivFollow.setBackgroundResource(R.mipmap.ic_follow_orange_big);
        }
    }

    // Any value other than "online" or "busy", including null or "", shows the offline icon.
    private void updateOnlineStatusIcon(ImageView ivOnLineStatus, String online) {
        if ("online".equals(online)) {
            ivOnLineStatus.setBackgroundResource(R.mipmap.inquiry_online);
        } else if ("busy".equals(online)) {
            ivOnLineStatus.setBackgroundResource(R.mipmap.inquiry_busy);
        } else {
            ivOnLineStatus.setBackgroundResource(R.mipmap.inquiry_offline);
        }
    }

    @Override
    public void setDoctorOnline(DoctorOnlineBean data) {
        if (data == null) {
            ToastUtils.showShort("专家状态查询失败，请稍候再试");
            return;
        }
        textOnlineStatus = data.getTextImageOnlineStatus();
        updateOnlineStatusIcon(ivWordInquiryStatus, textOnlineStatus);
        videoOnlineStatus = data.getVideoOnlineStatus();
        updateOnlineStatusIcon(ivVideoInquiryStatus, videoOnlineStatus);
        // A new request each time, so nothing from an earlier attempt carries over.
        inquiryCommit = new InquiryCommitBean();
        inquiryCommit.setDoctorId(doctorDetail.getDoctorId());
        inquiryCommit.setDoctorName(doctorDetail.getDoctorName());
        inquiryCommit.setHospitalId(doctorDetail.getHospitalId());
        inquiryCommit.setHeadImg(doctorDetail.getHeadImageUrl());
        if (isWordInquiry) {
            // Busy is checked before online, so the busy message wins over the offline message for
            // a busy doctor.
            if ("busy".equals(textOnlineStatus)) {
                ToastUtils.showShort("专家太忙了，去问问别的专家吧");
                return;
            }
            if (!"online".equals(textOnlineStatus)) {
                ToastUtils.showShort("专家暂时不在线，去问问别的专家吧");
                return;
            } else {
                inquiryCommit.setInquiryType("1");
                Bundle data1 = new Bundle();
                data1.putSerializable("key_inquiry_commit", inquiryCommit);
                data1.putSerializable("doctor_detail", doctorDetail);
                readyGo(InquiryCommitActivity.class, data1);
            }
        } else {
            if ("busy".equals(videoOnlineStatus)) {
                ToastUtils.showShort("专家正在视频接诊中，试试图文咨询吧");
                return;
            }
            if (!"online".equals(videoOnlineStatus)) {
                ToastUtils.showShort("专家暂时不在线，试试图文咨询吧");
                return;
            } else {
                // The video path skips the form, so its description, pictures, answers and pet are
                // set to empty values before the order is created.
                inquiryCommit.setInquiryType("2");
                inquiryCommit.setDesc("");
                inquiryCommit.setPicUrls(new ArrayList<>());
                inquiryCommit.setQuestionAnswer(new ArrayList<>());
                inquiryCommit.setPetId("");
                presenter.getInquiryPrice(doctorId, "2");
            }

        }

    }

    @Override
    public void setQueryPrice(InquiryPriceBean bean) {
        if (bean == null) {
            ToastUtils.showShort("查询咨询价格失败，请稍候再试");
            return;
        }
        payDialog = new InquiryPayDialog(bean);
        payDialog.setCallback(this::createOrder);
        payDialog.show(getSupportFragmentManager());
    }

    // Stores the pay method first, because onOrderGenerated reads it when the presenter returns
    // the order.
    private void createOrder(boolean isWeChatPay) {
        useWechatPay = isWeChatPay;
        presenter.createOrder(inquiryCommit);
    }

    @Override
    public void hasOngoingOrder(String ongoingOrderId) {
        if (TextUtils.isEmpty(ongoingOrderId)) {
            presenter.getDoctorOnlineInfo(doctorId);
        } else {
            CustomerDialog customerDialog = new CustomerDialog(this, new DialogButtonClickListener() {
                @Override
                public void onPositiveClick(String time) {
                    Bundle data = new Bundle();
                    data.putString("key_order_id", ongoingOrderId);
                    readyGo(MessageChatActivity.class, data);
                }

                @Override
                public void onNegtiveClick() {

                }
            }, 1);
            customerDialog.setTitleMsg("提示");
            customerDialog.setCanceledOnTouchOutside(false);
            customerDialog.setSingleMsg("已有该专家未完成的问诊服务，请点击查看");
            customerDialog.setButtonText("取消", "立即查看");
            customerDialog.show();
        }
    }

    @Override
    public void onOrderGenerated(GeneratedOrderBean generatedOrderBean, String msg) {
        if (generatedOrderBean == null || EmptyUtils.isEmpty(generatedOrderBean.getOrderId())) {
            dismissLoadingDialog();
            payDialog.dismiss();
            if (EmptyUtils.isEmpty(msg)) {
                ToastUtils.showShort("生成订单异常，请稍候再试");
            } else {
                ToastUtils.showShort(msg);
            }
        } else {
            generatedOrder = generatedOrderBean;
            if (generatedOrder.getFinalPrice() > 0) {
                //调起支付
                LogUtils.e("orderId:" + generatedOrderBean.getOrderId());
                if (useWechatPay) {
                    // Stored before the install check so the RxBus handler knows which order to
                    // open when WeChat reports back.
                    pendingOrderId = generatedOrderBean.getOrderId();
                    if (AppUtil.checkWeChatInstalled(DoctorDetailActivity.this)) {
                        // Marks this screen as where the payment started, so only its RxBus
                        // subscriber acts on the result.
                        PetUserApp.wxPayFrom = "doctorDetail";
                        PayUtils.wechatH5ToPay(DoctorDetailActivity.this, 3, generatedOrderBean.getOrderId(), generatedOrderBean.getFinalPrice());
                    } else {
                        // Without WeChat installed, the order is still created, so the user is
                        // sent to its detail page and this screen closes.
                        ToastUtils.showShort("请先安装微信客户端");
                        InquiryDetailActivity.startActivity(DoctorDetailActivity.this, generatedOrderBean.getOrderId());
                        finish();
                    }

                } else {
                    PayUtils.alipayToPay(DoctorDetailActivity.this, 3, generatedOrderBean.getOrderId(), generatedOrderBean.getFinalPrice(), payHandler);
                }

            } else {
                // 0元
                HashMap<String, Object> papam = new HashMap<>();
                papam.put("orderType", "inquiry");
                papam.put("orderId", generatedOrderBean.getOrderId());
                papam.put("payWay", 0);
                papam.put("payAmount", 0);
                presenter.doPayMent(papam);
            }
        }

    }

    @Override
    public void onPayResult(boolean isSuccess, String msg) {
        if (!isSuccess) {
            ToastUtils.showShort(msg);
        }
        handler.postDelayed(() -> {
            openInquiryDetail();
        }, 1500);
    }

    // Opens the stored order, then finishes so that back does not return to this screen
    // mid-purchase.
    private void openInquiryDetail() {
        InquiryDetailActivity.startActivity(DoctorDetailActivity.this, generatedOrder.getOrderId());
        finish();
    }

    // Does nothing before the detail loads. The dialog is built once, but its title, content, link
    // and image are reset from the latest cached values on every show.
    private void showShareDialog() {
        if (doctorDetail == null) {
            return;
        }
        if (shareDialog == null) {

            shareDialog = new ShareDialog(this);
        }
        shareDialog.setTitle(shareTitle).setContent(shareContent).setShareUrl(shareUrl).setImgUrl(shareImgUrl).setItemId(doctorId)
                .setPageName("doctor_detail");
        shareDialog.setFromDoctor(doctorDetail.getDoctorName());
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "onActivityResult:----");
        if (requestCode == 2004 && resultCode == RESULT_OK) {
            boolean login = PetCommonUtil.isLogin(mContext);
            LogUtils.d(TAG, "onActivityResult:---isLogin-" + login);
            presenter.getDoctorDetail(doctorId);
        }
        // The result code is ignored because the settings screen returns none; the permission is
        // read again, and below Android 6.0 it always counts as granted.
        if (requestCode == MANAGE_OVERLAY_PERMISSION) {
            String string = "授权失败，可能无法收到来电通知";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext)) {
                string = "授权成功";
            }
            showMessage(string);
            // The prompt may still be showing, so it is dismissed here if so.
            if (dialogFragment != null && dialogFragment.getShowsDialog()) {
                dialogFragment.dismiss();
            }
        }
        if (requestCode == 2006) {
            // Reloads only when the user's membership is now "using", so member prices and the
            // hidden VIP entry show without a manual refresh.
            if ("using".equals(PetUserApp.getUserBean().memberExpiredStatus)) {
                presenter.getDoctorDetail(doctorId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if ("lottery".equals(pageFrom)) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Each resume starts a new viewing period, which onPause then uploads.
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        // Uploads on every pause, so each visible stretch is reported once.
        super.onPause();
        uploadData();
    }

    // Shows the overlay prompt only on Android 6.0 or later when permission is missing; otherwise
    // it shows nothing. The OK button leads to goToOverlaySettings, and the cancel button leads to
    // onOverlayPermissionCancelled with the same inquiry type.
    public void checkDrawOverLayPermission(String type) {
        // 版本号大于等于6.0再做检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                dialogFragment = CustomDialogFragment.create(getSupportFragmentManager())
                        .setTitle("开启悬浮窗权限")
                        .setContent("您还没有开启悬浮窗权限，开启后可用于专家视频问诊来电通知、视频最小化场景")
                        .setOkContent("去设置")
                        .setCancelContent("以后再说")
                        .setOkColor(mContext.getResources().getColor(R.color.color_orange_ffff8033))
                        .setCancelColor(mContext.getResources().getColor(R.color.color_black_ff000000))
                        .setCancelListener(v -> onOverlayPermissionCancelled(type, v))
                        .setOkListener(this::goToOverlaySettings);
                dialogFragment.show();

            }
        }
    }

    // Reports this page for the doctor with the start time and time spent, both in milliseconds,
    // as strings. For example, resumeTime 1000 and a pause at 6000 upload "1000" and "5000".
    public void uploadData() {
        HttpUtil.pageViewUploadData("doctor_detail", doctorId, "doctor", resumeTime + "", (System.currentTimeMillis() - resumeTime) + "");
    }
}
