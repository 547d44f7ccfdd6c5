/*
 * Shows one inquiry order, fetched by id, and lets the user act on it according to its status. The
 * id comes in the key_order_id extra and may be replaced by a later intent.
 * OrderDetailPresent.getOrderDetail is called on every onResume, after a cancel, after a payment
 * event and after a free payment. Its answer reaches onOrderDetail, which caches the bean in
 * orderDetail and shows or hides the panels for that status. onClick reads the cached bean to copy
 * the id, open the expert, chat, appeal or video-call screens, cancel, or pay with the chosen
 * method. For unpaid orders a Timer counts remainSeconds down, which gates the pay button, and
 * onPause reports how long the page was visible.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.RxBus;
import com.fendaria.lib.rx.RxBusObserver;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.DigitUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BindEvent;
import com.fendaria.lovepettalk.bean.InquiryDetailBean;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.OrderDetailPresent;
import com.fendaria.lovepettalk.mvp.present.StartCallPresent;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PayUtils;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.CollapsedTextView;
import com.fendaria.lovepettalk.widget.PriceView;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.base.CallParam;

import java.util.Timer;
import java.util.TimerTask;

@CreatePresenter(presenter = {OrderDetailPresent.class, StartCallPresent.class})
public class InquiryDetailActivity extends BaseTActivity implements InquiryContract.OrderDetailView,
        InquiryContract.StartCallView, View.OnClickListener {

  @BindView(R.id.toolbar)
  public ToolbarView toolbar;//标题
  @BindView(R.id.tipsLl)
  public LinearLayout tipsLl;//tips
  @BindView(R.id.titleTips)
  public TextView titleTips;
  @BindView(R.id.contentTips)
  public TextView contentTips;
  @BindView(R.id.tv_order_id)
  public TextView tvOrderId;
  @BindView(R.id.tv_copy_id)
  public TextView tvCopyId;
  @BindView(R.id.tv_order_place_time)
  public TextView tvOrderPlaceTime;
  @BindView(R.id.ll_pet_info)
  public LinearLayout llPetInfo;//问诊信息包含宠物信息和问诊描述
  @BindView(R.id.tv_pet_info)
  public TextView tvPetInfo;//就诊宠物信息
  @BindView(R.id.tv_pet_desc)
  public CollapsedTextView tvPetDesc;//问诊描述
  @BindView(R.id.rl_inquiry_doctor)
  public RelativeLayout rlInquiryDoctor;//问诊专家
  @BindView(R.id.iv_doctor)
  public ImageView ivDoctor;
  @BindView(R.id.tv_doctor_name)
  public TextView tvDoctorName;
  @BindView(R.id.tv_doctor_level)
  public TextView tvDoctorLevel;
  @BindView(R.id.iv_inquiry_type)
  public ImageView ivInquiryType;
  @BindView(R.id.tv_inquiry_price_desc)
  public PriceView tvInquiryPriceDesc;
  @BindView(R.id.tv_inquiry_vip_discount)
  public PriceView tvInquiryVipDiscount;
  @BindView(R.id.tv_price)
  public PriceView tvPrice;
  @BindView(R.id.tv_order_pay_type)
  public TextView tvOrderPayType;
  @BindView(R.id.tv_order_pay_time)
  public TextView tvOrderPayTime;
  @BindView(R.id.tv_order_start_time)
  public TextView tvOrderStartTime;
  @BindView(R.id.tv_order_finish_time)
  public TextView tvOrderFinishTime;
  @BindView(R.id.iv_doctor_detail)
  public ImageView ivDoctorDetail;//跳转专家详情
  @BindView(R.id.tv_order_status)
  public TextView tvOrderStatus;//订单状态
  @BindView(R.id.tv_status_desc)
  public TextView tvStatusDesc;//状态描述
  @BindView(R.id.tv_appeal)
  public TextView tvAppeal;//申诉入口
  @BindView(R.id.ll_pay)
  public LinearLayout llPay;//支付区域
  @BindView(R.id.tv_wait_pay)
  public TextView tvWaitPay;//立即支付
  @BindView(R.id.csl_inquiry_ing)
  public ConstraintLayout cslInquiryIng;//进行中的ConstraintLayout
  @BindView(R.id.tv_inquiry_doctor)
  public TextView tvInquiryDoctor;//联系专家
  @BindView(R.id.csl_wait_inquiry)
  public ConstraintLayout cslWaitInquiry;//待接诊的ConstraintLayout
  @BindView(R.id.tv_wait_inquiry_doctor)
  public TextView tvWaitInquiryDoctor;//联系专家
  @BindView(R.id.rl_wait_inquiry_doctor)
  public RelativeLayout rlWaitInquiryDoctor;//点击联系专家
  @BindView(R.id.csl_finish)
  public ConstraintLayout cslFinish;//完成的ConstraintLayout
  @BindView(R.id.tv_inquiry_review)
  public TextView tvInquiryReview;//评价
  @BindView(R.id.csl_wait_pay)
  public ConstraintLayout cslWaitPay;//待支付的ConstraintLayout
  @BindView(R.id.tv_wait_pay_money)
  public PriceView tvWaitPayMoney;//待支付金额
  @BindView(R.id.ll_wechat_check)
  public LinearLayout llWechatCheck;
  @BindView(R.id.ll_alipay_check)
  public LinearLayout llAlipayCheck;
  @BindView(R.id.iv_wechat_check)
  public ImageView ivWechatCheck;
  @BindView(R.id.iv_alipay_check)
  public ImageView ivAlipayCheck;
  @PresenterVariable
  public OrderDetailPresent orderDetailPresent;
  @PresenterVariable
  public StartCallPresent startCallPresent;

  // Order key sent to each fetch, cancel and free payment; set from the extras and replaced only
  // by a non-empty id from a later intent.
  private String orderId;
  // Last bean from a successful fetch; null until then, and a failed fetch never clears it because
  // onOrderDetail returns early on null.
  private InquiryDetailBean orderDetail;
  // Chooses between PayUtils.wechatH5ToPay and alipayToPay in the pay click; the two check rows
  // flip it and their icons together.
  private boolean wechatPaySelected = true;//当前微信支付选中
  // Seconds left to pay, recomputed from the order expiry on each status-1 fetch and decremented
  // by the timer; it stays 0 for orders never seen in status 1, so the pay click refuses them.
  private int remainSeconds = 0;
  // Runs the once-a-second countdown task; cancelled when a fetch reports status 2 and in
  // onDestroy.
  private Timer countdownTimer;
  // Never reset, so at most one countdown starts during the life of this activity, even when later
  // fetches recompute remainSeconds.
  private boolean timerStarted = false;//倒计时器是否已经开始（只在未支付页面使用）
  // Set on every onResume and read by uploadData in onPause, so each report covers one visible
  // stretch of the page.
  private long pageStartTime;//页面启动时间

  // Message codes the countdown task posts to handler: REFRESH_REMAIN_TIME on every tick and
  // REFRESH_PAGE once the count reaches zero.
  public final int REFRESH_PAGE = 2001;//刷新页面
  public final int REFRESH_REMAIN_TIME = 2002;//刷新剩余支付时间

  // Launches this screen for one order; the id travels under key_order_id, the same key that
  // getBundleExtras and onNewIntent read.
  public static void startActivity(Context mContext, String orderId) {
    mContext.startActivity(new Intent(mContext, InquiryDetailActivity.class)
      .putExtra("key_order_id", orderId));
  }

  @Override
  public void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    orderId = extras.getString("key_order_id");
  }

  // Subscribes to BindEvent on RxBus and refetches the order whenever an event reports a payment,
  // so a result from the external payment flow updates the status panels; called once from
  // initViewsAndEvents.
  @SuppressLint("AutoDispose")
  public void getWechatPayEventBus() {
    RxBus.getInstance().toObservable(this, BindEvent.class)
      .subscribe(new RxBusObserver<BindEvent>() {
        @Override
        public void onNext(BindEvent pEvent) {
          // Null events and events whose isPay is false are ignored.
          if (pEvent != null && pEvent.isPay()) {
            orderDetailPresent.getOrderDetail(orderId);
          }
        }
      });
  }

  // Called after every permission result in startVideoCall, whether or not the call was placed.
  @Override
  public void hideTipsLl() {
    tipsLl.setVisibility(View.GONE);
  }

  @Override
  public void initStatusBar() {
    // Colors the status bar to the page theme with dark icons, keeps content below it and lets the
    // keyboard resize the window.
    ImmersionBar.with(this)
      .fitsSystemWindows(true)
      .statusBarColor(R.color.color_yellow_FFEACC)
      .keyboardEnable(true)
      .statusBarDarkFont(true)
      .init();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_order_detail;
  }

  @Override
  public void initData() {
  }

  // Binds the base multi-status view and sends every clickable view to onClick; these views accept
  // taps before any order is loaded, which is why most handlers first check orderDetail for null.
  @Override
  public void initViewsAndEvents(Bundle savedInstanceState) {
    //初始化多状态布局
    mBaseStatusView = findViewById(R.id.base_status_view);

    toolbar.setClickListener(this);
    tvCopyId.setOnClickListener(this);
    tvWaitPay.setOnClickListener(this);
    rlWaitInquiryDoctor.setOnClickListener(this);//联系专家
    rlInquiryDoctor.setOnClickListener(this);//联系专家
    tvInquiryReview.setOnClickListener(this);//评价
    tvAppeal.setOnClickListener(this);
    ivDoctorDetail.setOnClickListener(this);//专家详情
    llWechatCheck.setOnClickListener(this);
    llAlipayCheck.setOnClickListener(this);
    getWechatPayEventBus();
  }

  @Override
  public void requestData() {
    // Also called from onCancelResult to reload the page after a successful cancel.
    orderDetailPresent.getOrderDetail(orderId);
  }

  @Override
  public void onCancelResult(boolean isSuccess) {
    // A cancelled order is reloaded so the page shows its new status.
    showMessage(isSuccess ? "已取消咨询" : "取消失败，请稍后重试");
    if (isSuccess) {
      requestData();
    }
  }

  // Applies a fetched order to the page. showContent runs first, so the status view leaves its
  // loading state even when the bean is null; a null bean only shows a toast and keeps the
  // previous orderDetail and views. Otherwise the status switch sets the status text, payment and
  // time rows, action panel and appeal entry, and the shared code after it fills the pet, expert,
  // price and id rows for any status.
  @Override
  public void onOrderDetail(InquiryDetailBean orderDetailBean) {
    showContent();
    if (orderDetailBean == null) {
      ToastUtils.showShort("\u83b7\u53d6\u8ba2\u5355\u8be6\u60c5\u5931\u8d25");
      return;
    }
    // Every click handler reads this cached copy. Those reachable before a successful fetch check
    // it for null.
    orderDetail = orderDetailBean;
    // A status outside 1 to 5 matches no case and leaves the status-specific views as they were;
    // the shared rows below still update.
    switch (orderDetail.getOrderStatus()) {//1待支付 2待接诊（已支付） 3进行中 4已完成 5已关闭
      case 1:
        tvOrderStatus.setText("\u5f85\u652f\u4ed8");
        tvOrderPayTime.setVisibility(View.GONE);
        tvOrderPayType.setVisibility(View.GONE);
        tvOrderStartTime.setVisibility(View.GONE);
        tvOrderFinishTime.setVisibility(View.GONE);
        cslWaitPay.setVisibility(View.VISIBLE);
        llPay.setVisibility(View.VISIBLE);
        tvAppeal.setVisibility(View.GONE);
        tvWaitPayMoney.setText(DigitUtil.formatMoney(orderDetailBean.getPayAmount()));
        //剩余支付秒数
        remainSeconds = (int) ((orderDetailBean.getOrderExpireTime() - System.currentTimeMillis()) / 1000);
        setTimer();
        break;
      case 2://待接诊（已支付）
        tvOrderStatus.setText("\u5f85\u63a5\u8bca");
        llPay.setVisibility(View.GONE);
        cslWaitPay.setVisibility(View.GONE);
        //待接诊时 关闭定时器
        if (countdownTimer != null) {
          // Stops a countdown left over from an earlier unpaid fetch; timerStarted stays true, so
          // no new countdown can start on this page.
          countdownTimer.cancel();
          countdownTimer = null;
        }
        tvStatusDesc.setText("\u95ee\u9898\u5df2\u63d0\u4ea4\uff0c\u5df2\u901a\u77e5\u4e13\u5bb6\u5c3d\u5feb\u63a5\u8bca\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85...");
        // A zero pay amount hides the pay type and time rows; any other amount shows them, and the
        // pay-way text is set only for payWay "1" or "2".
        if (orderDetailBean.getPayAmount() == 0) {//免费订单
          tvOrderPayType.setVisibility(View.GONE);
          tvOrderPayTime.setVisibility(View.GONE);
        } else {
          tvOrderPayTime.setText("\u652f\u4ed8\u65f6\u95f4 : " + orderDetailBean.getPayTime());
          if ("1".equals(orderDetailBean.getPayWay())) {
            tvOrderPayType.setText("\u652f\u4ed8\u65b9\u5f0f : \u5fae\u4fe1\u652f\u4ed8");
          } else if ("2".equals(orderDetailBean.getPayWay())) {
            tvOrderPayType.setText("\u652f\u4ed8\u65b9\u5f0f : \u652f\u4ed8\u5b9d\u652f\u4ed8");
          }
          tvOrderPayType.setVisibility(View.VISIBLE);
          tvOrderPayTime.setVisibility(View.VISIBLE);
        }
        tvOrderStartTime.setVisibility(View.GONE);
        tvOrderFinishTime.setVisibility(View.GONE);
        cslWaitInquiry.setVisibility(View.VISIBLE);
        //联系专家（1图文 3加速）和拨打视频电话（2视频）
        if (1 == orderDetail.getOrderType() || 3 == orderDetail.getOrderType()) {
          tvWaitInquiryDoctor.setText("\u8054\u7cfb\u4e13\u5bb6");
          tvWaitInquiryDoctor.setCompoundDrawables(null, null, null, null);
        } else {
          // Any order type other than 1 or 3 gets the video label with a left icon, which needs
          // explicit bounds to be drawn.
          tvWaitInquiryDoctor.setText("\u62e8\u6253\u89c6\u9891\u7535\u8bdd");
          Drawable leftDrawable = getResources().
            getDrawable(R.mipmap.video_type_white);//设置的图标
          leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
            leftDrawable.getMinimumHeight()); // 必须设置图片大小，否则不显示
          //文字在上下左右的位置，(0图片左边 1上边2右边3下边)
          tvWaitInquiryDoctor.setCompoundDrawables(leftDrawable, null, null, null);
        }
        // In status 2 the tv_appeal view becomes the cancel entry, and onClick checks the status
        // to open the cancel dialog instead of the appeal flow.
        tvAppeal.setText("\u53d6\u6d88\u8ba2\u5355");//取消订单 点击弹窗
        tvAppeal.setVisibility(View.VISIBLE);
        break;
      case 3://进行中
        tvOrderStatus.setText("\u8fdb\u884c\u4e2d");
        tvStatusDesc.setText("\u54a8\u8be2\u8fdb\u884c\u4e2d\uff0c\u8bf7\u8054\u7cfb\u4e13\u5bb6\u5b8c\u6210\u54a8\u8be2");
        llPay.setVisibility(View.GONE);
        cslWaitPay.setVisibility(View.GONE);

        if (orderDetailBean.getPayAmount() == 0) {//免费订单
          tvOrderPayType.setVisibility(View.GONE);
          tvOrderPayTime.setVisibility(View.GONE);
        } else {
          tvOrderPayTime.setText("\u652f\u4ed8\u65f6\u95f4 : " + orderDetailBean.getPayTime());
          if ("1".equals(orderDetailBean.getPayWay())) {
            tvOrderPayType.setText("\u652f\u4ed8\u65b9\u5f0f : \u5fae\u4fe1\u652f\u4ed8");
          } else if ("2".equals(orderDetailBean.getPayWay())) {
            tvOrderPayType.setText("\u652f\u4ed8\u65b9\u5f0f : \u652f\u4ed8\u5b9d\u652f\u4ed8");
          }
        }
        tvOrderStartTime.setVisibility(View.VISIBLE);
        // Falls back to the creation time when no accept time is recorded; the same fallback is
        // used for completed and closed orders.
        String acceptTime = TextUtils.isEmpty(orderDetailBean.getAcceptTime()) ? orderDetailBean.getOrderCreateTime() : orderDetailBean.getAcceptTime();
        tvOrderStartTime.setText("\u63a5\u8bca\u65f6\u95f4 : " + acceptTime);
        cslWaitInquiry.setVisibility(View.GONE);
        tvOrderFinishTime.setVisibility(View.GONE);
        cslInquiryIng.setVisibility(View.VISIBLE);
        if (1 == orderDetail.getOrderType() || 3 == orderDetail.getOrderType()) {
          tvInquiryDoctor.setText("\u8054\u7cfb\u4e13\u5bb6");
          tvInquiryDoctor.setCompoundDrawables(null, null, null, null);
        } else {
          tvInquiryDoctor.setText("\u62e8\u6253\u89c6\u9891\u7535\u8bdd");
          Drawable leftDrawable = getResources().
            getDrawable(R.mipmap.video_type_white);//设置的图标
          leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
            leftDrawable.getMinimumHeight()); // 必须设置图片大小，否则不显示
          //文字在上下左右的位置，(0图片左边 1上边2右边3下边)
          tvInquiryDoctor.setCompoundDrawables(leftDrawable, null, null, null);
        }
        tvAppeal.setVisibility(View.GONE);
        break;
      case 4://已完成
        tvOrderStatus.setText("\u5df2\u5b8c\u6210");
        cslInquiryIng.setVisibility(View.GONE);
        tvStatusDesc.setText("\u54a8\u8be2\u5df2\u7ed3\u675f");
        llPay.setVisibility(View.GONE);
        cslWaitPay.setVisibility(View.GONE);
        if (orderDetailBean.getPayAmount() == 0) {//免费订单
          tvOrderPayType.setVisibility(View.GONE);
          tvOrderPayTime.setVisibility(View.GONE);
        } else {
          tvOrderPayTime.setText("\u652f\u4ed8\u65f6\u95f4 : " + orderDetailBean.getPayTime());
          if ("1".equals(orderDetailBean.getPayWay())) {
            tvOrderPayType.setText("\u652f\u4ed8\u65b9\u5f0f : \u5fae\u4fe1\u652f\u4ed8");
          } else if ("2".equals(orderDetailBean.getPayWay())) {
            tvOrderPayType.setText("\u652f\u4ed8\u65b9\u5f0f : \u652f\u4ed8\u5b9d\u652f\u4ed8");
          }
        }
        tvOrderStartTime.setVisibility(View.VISIBLE);
        String time = TextUtils.isEmpty(orderDetailBean.getAcceptTime()) ? orderDetailBean.getOrderCreateTime() : orderDetailBean.getAcceptTime();
        tvOrderStartTime.setText("\u63a5\u8bca\u65f6\u95f4 : " + time);
        tvOrderFinishTime.setVisibility(View.VISIBLE);
        tvOrderFinishTime.setText("\u5b8c\u6210\u65f6\u95f4 : " + orderDetailBean.getFinishTime());
        // The finish panel with the review entry shows only when teamDeleteStatus is 0, the same
        // condition the review and contact clicks require.
        cslFinish.setVisibility(orderDetail.getTeamDeleteStatus() == 0 ? View.VISIBLE : View.GONE);
        //不可申诉、免费订单或视频问诊时隐藏申诉入口
        if (orderDetailBean.getAppealStatus() == -1 || orderDetailBean.getPayAmount() == 0 || 2 == orderDetailBean.getOrderType()) {
          tvAppeal.setVisibility(View.GONE);
        } else if (orderDetailBean.getAppealStatus() == 0) {
          tvAppeal.setText("\u6211\u8981\u7533\u8bc9");//去申诉入口
          tvAppeal.setVisibility(View.VISIBLE);
        } else {
          tvAppeal.setText("\u67e5\u770b\u7533\u8bc9\u8be6\u60c5");//申诉详情入口
          tvAppeal.setVisibility(View.VISIBLE);
        }
        break;
      case 5://已关闭
        tvOrderStatus.setText("\u5df2\u5173\u95ed");
        llPay.setVisibility(View.GONE);
        String status = "";
        // The cancel reason chooses the first part of the description; a reason not listed gets
        // the generic closed text.
        switch (orderDetail.getCancelReason()) {
          case -1://超时未支付
            status = "\u8d85\u65f6\u672a\u652f\u4ed8";
            break;
          case 1://您已取消订单
            status = "\u60a8\u5df2\u4e3b\u52a8\u53d6\u6d88\u8ba2\u5355";
            break;
          case 2://专家主动退诊
            status = "\u4e13\u5bb6\u4e3b\u52a8\u9000\u8bca";
            break;
          case 3://专家超时未接诊
            status = "\u4e13\u5bb6\u8d85\u65f6\u672a\u63a5\u8bca";
            break;
          default:
            status = "\u8ba2\u5355\u5df2\u5173\u95ed";
            break;
        }
        // Only payWay "1" or "2" appends the refund note and shows the pay rows; any other value,
        // including null, shows the reason alone.
        if ("1".equals(orderDetailBean.getPayWay())) {
          tvOrderPayType.setText("\u652f\u4ed8\u65b9\u5f0f : \u5fae\u4fe1\u652f\u4ed8");
          tvStatusDesc.setText(status + "\uff0c\u8d39\u7528\u5c06\u9000\u56de");
          tvOrderPayTime.setText("\u652f\u4ed8\u65f6\u95f4 : " + orderDetailBean.getPayTime());
          tvOrderPayType.setVisibility(View.VISIBLE);
          tvOrderPayTime.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderDetailBean.getPayWay())) {
          tvOrderPayType.setText("\u652f\u4ed8\u65b9\u5f0f : \u652f\u4ed8\u5b9d\u652f\u4ed8");
          tvStatusDesc.setText(status + "\uff0c\u8d39\u7528\u5c06\u9000\u56de");
          tvOrderPayTime.setText("\u652f\u4ed8\u65f6\u95f4 : " + orderDetailBean.getPayTime());
          tvOrderPayType.setVisibility(View.VISIBLE);
          tvOrderPayTime.setVisibility(View.VISIBLE);
        } else {//其他
          tvOrderPayType.setVisibility(View.GONE);
          tvStatusDesc.setText(status);
          tvOrderPayTime.setVisibility(View.GONE);
        }
        // For type 3 closed by expert timeout this overwrites the cancel-reason text set just above.
        if (3 == orderDetail.getOrderType()) {
          String acceptTime1 = TextUtils.isEmpty(orderDetailBean.getAcceptTime()) ? orderDetailBean.getOrderCreateTime() : orderDetailBean.getAcceptTime();
          tvOrderStartTime.setText("\u63a5\u8bca\u65f6\u95f4 : " + acceptTime1);
          tvOrderStartTime.setVisibility(View.VISIBLE);
          if (orderDetail.getCancelReason() == 3) {
            //专家未在规定时间内处理，系统自动取消订单。
            tvStatusDesc.setText("\u4e13\u5bb6\u672a\u5728\u89c4\u5b9a\u65f6\u95f4\u5185\u5904\u7406\uff0c\u7cfb\u7edf\u81ea\u52a8\u53d6\u6d88\u8ba2\u5355\u3002");
          }
        } else {
          tvOrderStartTime.setVisibility(View.GONE);
        }
        tvOrderFinishTime.setVisibility(View.VISIBLE);
        tvOrderFinishTime.setText("\u5173\u95ed\u65f6\u95f4 : " + orderDetailBean.getCloseTime());
        cslWaitPay.setVisibility(View.GONE);
        cslWaitInquiry.setVisibility(View.GONE);
        cslInquiryIng.setVisibility(View.GONE);
        // For closed orders the finish panel follows isEnterButtonDisplay instead of
        // teamDeleteStatus.
        cslFinish.setVisibility(orderDetail.isEnterButtonDisplay() ? View.VISIBLE : View.GONE);
        tvAppeal.setVisibility(View.GONE);
        break;
    }

    //宠物信息和描述只有图文、加速才有
    if (1 == orderDetail.getOrderType() || 3 == orderDetail.getOrderType()) {
      // Without a pet id only the pet line is hidden; the consultation description is still
      // filled.
      if (!EmptyUtils.isEmpty(orderDetailBean.getPetId())) {
        // Name and class are always joined with a space; the breed is appended only when it is
        // non-empty.
        String petInfo = "\u5c31\u8bca\u5ba0\u7269\uff1a" + orderDetailBean.getPetName() + " " + orderDetailBean.getPetClass();
        if (!TextUtils.isEmpty(orderDetailBean.getPetBreed())) {
          petInfo = petInfo + " " + orderDetailBean.getPetBreed();
        }
        tvPetInfo.setText(petInfo);
      } else {
        tvPetInfo.setVisibility(View.GONE);
      }
      tvPetDesc.setText(orderDetailBean.getConsultationDesc());
    } else {
      llPetInfo.setVisibility(View.GONE);
    }
    //专家信息
    GlideUtils.loadImageView(orderDetailBean.getDoctorImg(), ivDoctor);//头像
    tvDoctorName.setText(orderDetailBean.getDoctorName());//名字
    tvDoctorLevel.setText(orderDetailBean.getDoctorLevelName());//等级

    //问诊类型 1.图文 2.视频 3.加速
    if (1 == orderDetailBean.getOrderType()) {
      ivInquiryType.setImageResource(R.mipmap.inquiry_word);
    } else if (2 == orderDetailBean.getOrderType()) {
      ivInquiryType.setImageResource(R.mipmap.inquiry_video);
    } else {
      ivInquiryType.setImageResource(R.mipmap.speedy);
    }
    // Amounts are shown through DigitUtil.formatMoney; payAmount also drives the free-order
    // branches above and the choice of payment path in onClick.
    tvInquiryPriceDesc.setText(DigitUtil.formatMoney(orderDetailBean.getInquiryPrice()));//问诊费用
    tvInquiryVipDiscount.setText(DigitUtil.formatMoney(orderDetailBean.getDiscountAmount()));//vip折扣
    tvPrice.setText(DigitUtil.formatMoney(orderDetailBean.getPayAmount()));//实付金额

    tvOrderId.setText("\u8ba2\u5355\u7f16\u53f7 : " + orderDetailBean.getOrderId());
    tvOrderPlaceTime.setText("\u4e0b\u5355\u65f6\u95f4 : " + orderDetailBean.getOrderCreateTime());
  }

  // Handles every registered click by view id. Handlers that read the order return early until a
  // fetch has cached orderDetail, and the navigation ones also drop taps that
  // CommonUtil.isFastClick reports as repeats.
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.toolbar_left://返回
        finish();
        break;
      case R.id.ll_wechat_check://选择微信支付
        // Tapping the method that is already chosen returns early, so the icons are swapped only
        // on a real change.
        if (wechatPaySelected) {
          return;
        }
        ivWechatCheck.setBackgroundResource(R.mipmap.checked);
        ivAlipayCheck.setBackgroundResource(R.mipmap.uncheck);
        wechatPaySelected = true;
        break;
      case R.id.ll_alipay_check://选择支付宝支付
        if (!wechatPaySelected) {
          return;
        }
        ivWechatCheck.setBackgroundResource(R.mipmap.uncheck);
        ivAlipayCheck.setBackgroundResource(R.mipmap.checked);
        wechatPaySelected = false;
        break;
      case R.id.tv_copy_id://复制
        if (orderDetail == null) {
          return;
        }
        // getSystemService may return null, and that case ends with a failure toast instead of a
        // crash.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
          ToastUtils.showShort("\u590d\u5236\u5931\u8d25");
          return;
        }

        // Copies the id from the loaded bean, with no label on the clip.
        ClipData mClipData = ClipData.newPlainText(null, orderDetail.getOrderId());
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("\u590d\u5236\u6210\u529f");
        break;
      case R.id.iv_doctor_detail://跳转专家详情
        if (orderDetail == null || CommonUtil.isFastClick()) {
          return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("doctorId", orderDetail.getDoctorId());
        readyGo(DoctorDetailActivity.class, bundle);
        break;
      case R.id.tv_appeal:
        if (orderDetail == null || CommonUtil.isFastClick()) {
          return;
        }
        // Confirming dismisses the dialog and asks the presenter to cancel, and the answer arrives
        // in onCancelResult; the other button only closes the dialog.
        if (orderDetail.getOrderStatus() == 2) {// 如果订单未接诊，则显示取消弹窗
          CustomDialogFragment dialog = CustomDialogFragment.create(getSupportFragmentManager());
          dialog.setContent("\u786e\u8ba4\u53d6\u6d88\u54a8\u8be2\u5417\uff1f")
            .setOkContent("\u53d6\u6d88\u54a8\u8be2")
            .setCancelContent("\u6211\u518d\u60f3\u60f3")
            .setCancelListener(v1 -> dialog.dismissDialogFragment())
            .setOkListener(v1 -> {
              dialog.dismissDialogFragment();
              orderDetailPresent.cancelInquiry(orderId);
            })
            .show();
          return;
        }
        //未申诉时进入申诉页面，已申诉时查看申诉详情
        if (orderDetail.getAppealStatus() == 0) {
          Bundle appealBundle = new Bundle();
          appealBundle.putSerializable("key_inquiry_detail", orderDetail);
          readyGo(InquiryAppealActivity.class, appealBundle);
        } else if (orderDetail.getAppealStatus() == 1 || orderDetail.getAppealStatus() == 2 || orderDetail.getAppealStatus() == 3 || orderDetail.getAppealStatus() == 4 || orderDetail.getAppealStatus() == 5) {//查看申诉详情
          Bundle appealBundle = new Bundle();
          appealBundle.putSerializable("key_order_id", orderDetail.getOrderId());
          readyGo(InquiryAppealDetailActivity.class, appealBundle);
        }
        break;
      case R.id.rl_inquiry_doctor://联系专家 跳转聊天界面
      case R.id.rl_wait_inquiry_doctor:
        if (orderDetail == null || CommonUtil.isFastClick()) {
          return;
        }
        //已删除的过期咨询
        if (orderDetail.getTeamDeleteStatus() != 0) {
          ToastUtils.showShort("\u8fc7\u671f\u54a8\u8be2\u8be6\u60c5\u4e0d\u663e\u793a");
          return;
        }
        //联系专家（1图文 3加速）和拨打视频电话（2视频）
        if (1 == orderDetail.getOrderType() || 3 == orderDetail.getOrderType()) {
          Bundle inquiryBundle = new Bundle();
          inquiryBundle.putString("key_order_id", orderDetail.getOrderId());
          readyGo(MessageChatActivity.class, inquiryBundle);
        } else {
          //检查权限后发起视频通话
          RxUtil.checkVideoCallPermission(this, permission -> startVideoCall(permission), () -> showTipsLl());
        }
        break;
      case R.id.tv_inquiry_review://评价 跳转聊天界面
        if (orderDetail == null || CommonUtil.isFastClick()) {
          return;
        }
        if (orderDetail.getTeamDeleteStatus() != 0) {
          ToastUtils.showShort("\u8fc7\u671f\u54a8\u8be2\u8be6\u60c5\u4e0d\u663e\u793a");
          return;
        }
        Bundle chatBundle = new Bundle();
        chatBundle.putString("key_order_id", orderDetail.getOrderId());
        readyGo(MessageChatActivity.class, chatBundle);
        break;
      case R.id.tv_wait_pay://去支付
        // remainSeconds is positive only after a status-1 fetch that still had time left, so every
        // other state ends here with the timeout toast.
        if (remainSeconds <= 0) {
          ToastUtils.showShort("\u8ba2\u5355\u5df2\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355");
          return;
        }
        //2s内防止多次点击
        if (CommonUtil.isFastClick(2000L)) {
          ToastUtils.showShort("\u64cd\u4f5c\u592a\u5feb\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
          return;
        }
        // A positive amount goes to the chosen external payer with the id and amount from the
        // bean, and the second payer also gets handler; a zero amount goes through freeToPay with
        // the page's orderId, and its callback refetches the order.
        if (orderDetail.getPayAmount() > 0) {
          if (wechatPaySelected) {
            PayUtils.wechatH5ToPay(this, 3, orderDetail.getOrderId(), orderDetail.getPayAmount());
          } else {
            PayUtils.alipayToPay(this, 3, orderDetail.getOrderId(), orderDetail.getPayAmount(), handler);
          }
        } else {
          PayUtils.freeToPay(this, orderId, "inquiry", bindResultBean -> {
            refreshOrderDetail(bindResultBean);
          });
        }
        break;
    }
  }

  // Ignores the result bean and refetches by orderId, so the page shows whatever state the
  // presenter then reports.
  private void refreshOrderDetail(ResultBean bindResultBean) {
    orderDetailPresent.getOrderDetail(orderId);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // An intent with no extras keeps the current order; otherwise the base class has already
    // read key_order_id from it. The onResume that follows fetches again with that id.
    String orderId = intent.getStringExtra("key_order_id");
    if (!EmptyUtils.isEmpty(orderId)) {
      this.orderId = orderId;
    }
  }

  @Override
  public void onResume() {
    // Refetches on every resume, so the order is current after returning from chat, payment or
    // appeal screens, and restarts the clock that uploadData measures from.
    super.onResume();
    pageStartTime = System.currentTimeMillis();
    orderDetailPresent.getOrderDetail(orderId);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Sends the page-view record for the time since the last onResume.
    uploadData();
  }

  @Override
  public void onDestroy() {
    // Cancels the countdown before the activity goes away, so its task stops posting to handler.
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onCall(String callData) {

  }

  // Receives the result of the video-call permission check started in onClick; orderDetail is
  // already non-null there. When permission is granted it stores the expert's name, image and
  // order id for the call screens, tells the presenter about the call, and opens a CallKitUI
  // single call carrying the order id as a JSON string in its extra info. The caller account comes
  // from IMKitClient and falls back to the user bean's nim id when empty. Any exception is only
  // printed, and the tips banner is hidden either way.
  private void startVideoCall(boolean permission) {
    if (permission) {
      try {
        PetCommonUtil.setDoctorInfo(orderDetail.getDoctorName(), orderDetail.getDoctorImg(), orderDetail.getOrderId());
        String userNimId = IMKitClient.account();
        if (TextUtils.isEmpty(userNimId)) {
          userNimId = PetUserApp.getUserBean().getNimId();
        }
        startCallPresent.startCallData(userNimId, orderDetail.getDoctorAccId());
        PetUserApp.orderId = orderDetail.getOrderId();
        CallParam param = new CallParam.Builder()
          .calledAccId(orderDetail.getDoctorAccId())
          .callerAccId(userNimId)
          .callType(2)
          .callExtraInfo("{\"orderId\":\"" + orderDetail.getOrderId() + "\"}")
          .build();
        CallKitUI.startSingleCall(this, param);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    hideTipsLl();
  }

  @Override
  public void showTipsLl() {
    // Fills and shows the permission tips banner through HomeUtils; hideTipsLl hides it again.
    HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 2);
  }

  //设置倒计时
  public void setTimer() {
    // Only a positive remaining time starts the countdown, and the flag allows a single start per
    // activity.
    if (remainSeconds > 0 && !timerStarted) {//防止重复启动定时器
      timerStarted = true;
      // Two extra seconds are added, and the task runs at once and then every second. For example,
      // 90 becomes 92, reads 91 after the first run and reaches 0 about 91 seconds later.
      remainSeconds += 2;
      try {
        countdownTimer = new Timer();
        TimerTask task = new TimerTask() {
          @Override
          public void run() {
            // Runs on the Timer thread; each tick posts REFRESH_REMAIN_TIME, and the tick that
            // reaches zero first posts REFRESH_PAGE and cancels the timer.
            remainSeconds -= 1;
            if (remainSeconds <= 0) {
              handler.sendEmptyMessage(REFRESH_PAGE);
              countdownTimer.cancel();
            }
            handler.sendEmptyMessage(REFRESH_REMAIN_TIME);
          }
        };
        countdownTimer.schedule(task, 0L, 1000L);
      } catch (Exception e) {
        LogUtils.e(TAG, "exception:" + e.getMessage());
      }
    }
  }

  // Built during activity construction on the main thread, so it uses the main looper and gets the
  // countdown messages there; returning false leaves each message unconsumed.
  public Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(@NonNull Message msg) {
      switch (msg.what) {
        case REFRESH_PAGE:
          break;
        case REFRESH_REMAIN_TIME:
          break;
      }
      return false;
    }
  });

  /**********统计**********/
  public void uploadData() {
    // Reports the page as order_consult with the resume timestamp and the milliseconds visible,
    // both sent as decimal strings, with the two middle arguments empty.
    HttpUtil.pageViewUploadData("order_consult", "", "", pageStartTime + "", (System.currentTimeMillis() - pageStartTime) + "");
  }
}
