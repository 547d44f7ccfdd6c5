/*
 * Binds the views of an inquiry-order detail screen to the fields of InquiryDetailActivity using
 * ButterKnife. The bound views cover order status, pet and doctor info, price lines, order ids and
 * times, four ConstraintLayout panels with their own child views, payment-method rows and a tips
 * area. The constructor resolves every view under one root view and assigns it to a field.
 * unbind() nulls all of them. The calls must come in that order, and unbind may run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.CollapsedTextView;
import com.fendaria.lovepettalk.widget.PriceView;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class InquiryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Once it is null, the binding counts as released, and
   * a repeated unbind throws.
   */
  private InquiryDetailActivity target;

  /**
   * Uses the activity window's decor view as the lookup root. The activity's content view must be
   * set first, or the required lookups fail.
   */
  @UiThread
  public InquiryDetailActivity_ViewBinding(InquiryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryDetailActivity_ViewBinding(InquiryDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required. ButterKnife throws if the id is missing under source or the view
    // is not of the given class, and the quoted field name appears in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.llPetInfo = Utils.findRequiredViewAsType(source, R.id.ll_pet_info, "field 'llPetInfo'", LinearLayout.class);
    target.tvPetInfo = Utils.findRequiredViewAsType(source, R.id.tv_pet_info, "field 'tvPetInfo'", TextView.class);
    // The view at tv_pet_desc must be a CollapsedTextView in the layout, because the lookup casts
    // to that class and fails on a plain TextView.
    target.tvPetDesc = Utils.findRequiredViewAsType(source, R.id.tv_pet_desc, "field 'tvPetDesc'", CollapsedTextView.class);
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.ivInquiryType = Utils.findRequiredViewAsType(source, R.id.iv_inquiry_type, "field 'ivInquiryType'", ImageView.class);
    target.tvDoctorLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'", TextView.class);
    target.ivDoctorDetail = Utils.findRequiredViewAsType(source, R.id.iv_doctor_detail, "field 'ivDoctorDetail'", ImageView.class);
    // Four fields are typed PriceView: the two price-detail lines, tv_price and tv_wait_pay_money.
    // Each must use that widget in the layout, or the cast check fails.
    target.tvInquiryPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_price_desc, "field 'tvInquiryPriceDesc'", PriceView.class);
    target.tvInquiryVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_vip_discount, "field 'tvInquiryVipDiscount'", PriceView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", PriceView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvCopyId = Utils.findRequiredViewAsType(source, R.id.tv_copy_id, "field 'tvCopyId'", TextView.class);
    target.tvOrderPlaceTime = Utils.findRequiredViewAsType(source, R.id.tv_order_place_time, "field 'tvOrderPlaceTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
    target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'", TextView.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    // The panels csl_wait_pay, csl_wait_inquiry, csl_inquiry_ing and csl_finish are each followed
    // by their own child views. All of these lookups are required, so every panel must be in the
    // layout at the same time.
    target.cslWaitPay = Utils.findRequiredViewAsType(source, R.id.csl_wait_pay, "field 'cslWaitPay'", ConstraintLayout.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvWaitPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_money, "field 'tvWaitPayMoney'", PriceView.class);
    target.cslWaitInquiry = Utils.findRequiredViewAsType(source, R.id.csl_wait_inquiry, "field 'cslWaitInquiry'", ConstraintLayout.class);
    target.rlWaitInquiryDoctor = Utils.findRequiredViewAsType(source, R.id.rl_wait_inquiry_doctor, "field 'rlWaitInquiryDoctor'", RelativeLayout.class);
    target.tvWaitInquiryDoctor = Utils.findRequiredViewAsType(source, R.id.tv_wait_inquiry_doctor, "field 'tvWaitInquiryDoctor'", TextView.class);
    target.cslInquiryIng = Utils.findRequiredViewAsType(source, R.id.csl_inquiry_ing, "field 'cslInquiryIng'", ConstraintLayout.class);
    target.rlInquiryDoctor = Utils.findRequiredViewAsType(source, R.id.rl_inquiry_doctor, "field 'rlInquiryDoctor'", RelativeLayout.class);
    target.tvInquiryDoctor = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_doctor, "field 'tvInquiryDoctor'", TextView.class);
    target.cslFinish = Utils.findRequiredViewAsType(source, R.id.csl_finish, "field 'cslFinish'", ConstraintLayout.class);
    target.tvInquiryReview = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_review, "field 'tvInquiryReview'", TextView.class);
    // The WeChat and Alipay choices each bind a check icon and a row, so there are four views in
    // two pairs. Adding another payment method means adding both of its views here and in unbind.
    target.ivWechatCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'ivWechatCheck'", ImageView.class);
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    target.llWechatCheck = Utils.findRequiredViewAsType(source, R.id.ll_wechat_check, "field 'llWechatCheck'", LinearLayout.class);
    // Field llAlipayCheck takes id ll_alipay_check, so renaming either one means changing this
    // line and its unbind line together.
    target.llAlipayCheck = Utils.findRequiredViewAsType(source, R.id.ll_alipay_check, "field 'llAlipayCheck'", LinearLayout.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    // InquiryCommitActivity_ViewBinding binds these same three ids (tipsLl, titleTips and
    // contentTips). Renaming any of them means changing both bindings.
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
    target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
    target.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so a repeated call fails at the check above
    // instead of clearing again.
    this.target = null;

    // Fields are cleared in the order they were bound. Every field set in the constructor must be
    // nulled here, so the activity keeps no view references after unbind.
    target.toolbar = null;
    target.tvOrderStatus = null;
    target.tvStatusDesc = null;
    target.llPetInfo = null;
    target.tvPetInfo = null;
    target.tvPetDesc = null;
    target.ivDoctor = null;
    target.tvDoctorName = null;
    target.ivInquiryType = null;
    target.tvDoctorLevel = null;
    target.ivDoctorDetail = null;
    target.tvInquiryPriceDesc = null;
    target.tvInquiryVipDiscount = null;
    target.tvPrice = null;
    target.tvOrderId = null;
    target.tvCopyId = null;
    target.tvOrderPlaceTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderPayType = null;
    target.tvOrderStartTime = null;
    target.tvOrderFinishTime = null;
    target.tvAppeal = null;
    target.cslWaitPay = null;
    target.tvWaitPay = null;
    target.tvWaitPayMoney = null;
    target.cslWaitInquiry = null;
    target.rlWaitInquiryDoctor = null;
    target.tvWaitInquiryDoctor = null;
    target.cslInquiryIng = null;
    target.rlInquiryDoctor = null;
    target.tvInquiryDoctor = null;
    target.cslFinish = null;
    target.tvInquiryReview = null;
    target.ivWechatCheck = null;
    target.ivAlipayCheck = null;
    target.llWechatCheck = null;
    target.llAlipayCheck = null;
    target.llPay = null;
    target.tipsLl = null;
    target.titleTips = null;
    target.contentTips = null;
  }
}
