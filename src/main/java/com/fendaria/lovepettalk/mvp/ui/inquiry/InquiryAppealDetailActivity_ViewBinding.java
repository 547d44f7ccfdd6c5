/*
 * Connects the public view fields of InquiryAppealDetailActivity to the views in its layout, and
 * later disconnects them under Butter Knife's Unbinder contract. The constructor looks up each id
 * under a root view and writes the result into the matching field. unbind sets the same fields to
 * null and may run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class InquiryAppealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it to mark the bindings as released.
   */
  private InquiryAppealDetailActivity activity;

  @UiThread
  public InquiryAppealDetailActivity_ViewBinding(InquiryAppealDetailActivity activity) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InquiryAppealDetailActivity_ViewBinding(InquiryAppealDetailActivity activity,
      View source) {
    this.activity = activity;
    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view is not of the given class. A layout lacking any of these thirteen ids therefore
    // cannot be bound.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
    activity.tvAppealStatus = Utils.findRequiredViewAsType(source, R.id.tv_appeal_status, "field 'tvAppealStatus'", TextView.class);
    activity.tvAppealStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_appeal_status_desc, "field 'tvAppealStatusDesc'", TextView.class);
    activity.tvRejectDesc = Utils.findRequiredViewAsType(source, R.id.tv_reject_desc, "field 'tvRejectDesc'", TextView.class);
    activity.cslRefuse = Utils.findRequiredViewAsType(source, R.id.csl_refuse, "field 'cslRefuse'", ConstraintLayout.class);
    activity.tvAppealPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_appeal_price_desc, "field 'tvAppealPriceDesc'", TextView.class);
    activity.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    activity.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    activity.tvDoctorLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'", TextView.class);
    activity.tvTypePrice = Utils.findRequiredViewAsType(source, R.id.tv_type_price, "field 'tvTypePrice'", TextView.class);
    activity.tvAppealReasonDesc = Utils.findRequiredViewAsType(source, R.id.tv_appeal_reason_desc, "field 'tvAppealReasonDesc'", TextView.class);
    activity.tvAppealTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_appeal_time_desc, "field 'tvAppealTimeDesc'", TextView.class);
    activity.tvAppealIdDesc = Utils.findRequiredViewAsType(source, R.id.tv_appeal_id_desc, "field 'tvAppealIdDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the stored activity first makes a second unbind throw instead of
    // silently doing nothing.
    InquiryAppealDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // After this point the activity's view fields are null, so a rendering callback that arrives
    // later would dereference null fields.
    activity.toolbar = null;
    activity.tvAppealStatus = null;
    activity.tvAppealStatusDesc = null;
    activity.tvRejectDesc = null;
    activity.cslRefuse = null;
    activity.tvAppealPriceDesc = null;
    activity.ivDoctor = null;
    activity.tvDoctorName = null;
    activity.tvDoctorLevel = null;
    activity.tvTypePrice = null;
    activity.tvAppealReasonDesc = null;
    activity.tvAppealTimeDesc = null;
    activity.tvAppealIdDesc = null;
  }
}
