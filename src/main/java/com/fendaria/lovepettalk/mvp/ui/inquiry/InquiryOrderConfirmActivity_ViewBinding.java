/*
 * Binds the order-confirmation screen's views into InquiryOrderConfirmActivity's fields and sends
 * clicks on six views to its single onClick handler, as a ButterKnife Unbinder. The two-argument
 * constructor does every lookup in one pass. The one-argument form passes the window's decor view,
 * so each id is searched across the whole window. Views that only carry a click handler are kept
 * in this object's own fields, because the activity holds no reference to them. unbind may run
 * only once; it clears every activity field and detaches each listener.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.PriceView;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class InquiryOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Target of the bindings; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private InquiryOrderConfirmActivity activity;

  /**
   * The six View fields hold each view that was given a click listener, so unbind can detach it.
   * csl_vip and iv_know are also stored in activity fields; the other four are stored only here.
   */
  private View cslVipView;

  private View ivKnowView;

  private View toolbarLeftView;

  private View tvCommitView;

  private View llWechatCheckView;

  private View llAlipayCheckView;

  @UiThread
  public InquiryOrderConfirmActivity_ViewBinding(InquiryOrderConfirmActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InquiryOrderConfirmActivity_ViewBinding(final InquiryOrderConfirmActivity activity,
      View source) {
    this.activity = activity;

    // Reused for each clickable view: the view is looked up once, cast into the activity field
    // where one exists, kept for unbind, then given a listener.
    View view;
    // Each required lookup fails with an exception carrying the given field description if the id
    // is absent from source or the view is not of the stated type. A layout missing any of these
    // ids therefore stops construction.
    activity.baseStatusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'baseStatusView'", MultipleStatusView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
    activity.cslPetInfo = Utils.findRequiredViewAsType(source, R.id.csl_pet_info, "field 'cslPetInfo'", ConstraintLayout.class);
    activity.tvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tvPetName'", TextView.class);
    activity.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    activity.tvPetAge = Utils.findRequiredViewAsType(source, R.id.tv_pet_age, "field 'tvPetAge'", TextView.class);
    activity.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    activity.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    activity.tvDoctorLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'", TextView.class);
    activity.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", PriceView.class);
    activity.tvInquiryType = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_type, "field 'tvInquiryType'", TextView.class);
    activity.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
    activity.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    activity.tvFreeInquiry = Utils.findRequiredViewAsType(source, R.id.tv_free_inquiry, "field 'tvFreeInquiry'", TextView.class);
    activity.tvFreeInquiryCount = Utils.findRequiredViewAsType(source, R.id.tv_free_inquiry_count, "field 'tvFreeInquiryCount'", TextView.class);
    activity.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    activity.tvVipDiscount = Utils.findRequiredViewAsType(source, R.id.tv_vip_discount, "field 'tvVipDiscount'", TextView.class);
    // The view is found untyped first so the same instance can be cast into cslVip, saved in
    // cslVipView and given the listener. The description names both the field and the method, so a
    // lookup failure points at both uses.
    view = Utils.findRequiredView(source, R.id.csl_vip, "field 'cslVip' and method 'onClick'");
    activity.cslVip = Utils.castView(view, R.id.csl_vip, "field 'cslVip'", ConstraintLayout.class);
    cslVipView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so rapid taps across these views reach activity.onClick once. The handler must tell
    // the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_know, "field 'ivKnow' and method 'onClick'");
    activity.ivKnow = Utils.castView(view, R.id.iv_know, "field 'ivKnow'", ImageView.class);
    ivKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
    activity.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", PriceView.class);
    activity.ivWechatCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'ivWechatCheck'", ImageView.class);
    activity.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    // toolbar_left, tv_commit and the two payment rows have no activity field; the description
    // names only the handler, and the view is kept solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_check, "method 'onClick'");
    llWechatCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_check, "method 'onClick'");
    llAlipayCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first makes a repeat call throw instead of
    // touching cleared views.
    InquiryOrderConfirmActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling these fields drops the activity's references to the layout's views.
    activity.baseStatusView = null;
    activity.toolbar = null;
    activity.cslPetInfo = null;
    activity.tvPetName = null;
    activity.ivGender = null;
    activity.tvPetAge = null;
    activity.ivDoctor = null;
    activity.tvDoctorName = null;
    activity.tvDoctorLevel = null;
    activity.tvPrice = null;
    activity.tvInquiryType = null;
    activity.ivDivider = null;
    activity.tvDiscount = null;
    activity.tvFreeInquiry = null;
    activity.tvFreeInquiryCount = null;
    activity.tvVip = null;
    activity.tvVipDiscount = null;
    activity.cslVip = null;
    activity.ivKnow = null;
    activity.tvKnow = null;
    activity.tvMoney = null;
    activity.ivWechatCheck = null;
    activity.ivAlipayCheck = null;

    // Each listener captures the activity, so it is removed before the reference is dropped.
    // Otherwise the views would keep calling into the activity after unbind and keep it reachable.
    cslVipView.setOnClickListener(null);
    cslVipView = null;
    ivKnowView.setOnClickListener(null);
    ivKnowView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llWechatCheckView.setOnClickListener(null);
    llWechatCheckView = null;
    llAlipayCheckView.setOnClickListener(null);
    llAlipayCheckView = null;
  }
}
