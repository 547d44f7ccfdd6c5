/*
 * Butter Knife view binding for InquiryAppealActivity. It assigns the thirteen view fields from
 * the layout and routes clicks on the toolbar's left button and the commit button to the
 * activity's onClick. Both click views are kept so that unbind can detach their listeners. unbind
 * also sets every bound field back to null, and calling it twice throws.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class InquiryAppealActivity_ViewBinding implements Unbinder {
  private InquiryAppealActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View toolbarLeftView;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View commitView;

  @UiThread
  public InquiryAppealActivity_ViewBinding(InquiryAppealActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryAppealActivity_ViewBinding(final InquiryAppealActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so layout
    // mismatches fail when the screen binds.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
    target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'", TextView.class);
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
    target.tvTypePrice = Utils.findRequiredViewAsType(source, R.id.tv_type_price, "field 'tvTypePrice'", TextView.class);
    target.tvPayPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_price_desc, "field 'tvPayPriceDesc'", TextView.class);
    target.tvAppealPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_appeal_price_desc, "field 'tvAppealPriceDesc'", TextView.class);
    target.etAppealReason = Utils.findRequiredViewAsType(source, R.id.et_appeal_reason, "field 'etAppealReason'", EditText.class);
    target.tvReasonAccount = Utils.findRequiredViewAsType(source, R.id.tv_reason_account, "field 'tvReasonAccount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_appeal_pic, "field 'recyclerView'", RecyclerView.class);
    target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
    target.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
    // The method name in the description is used only in the error message when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    toolbarLeftView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous click has
    // been handled. The activity's own 500 ms guard applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryAppealActivity target = this.target;
    // Cleared target means unbind already ran; a second call throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivDoctor = null;
    target.tvDoctorName = null;
    target.tvDoctorLevel = null;
    target.tipsLl = null;
    target.tvTypePrice = null;
    target.tvPayPriceDesc = null;
    target.tvAppealPriceDesc = null;
    target.etAppealReason = null;
    target.tvReasonAccount = null;
    target.recyclerView = null;
    target.titleTips = null;
    target.contentTips = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
