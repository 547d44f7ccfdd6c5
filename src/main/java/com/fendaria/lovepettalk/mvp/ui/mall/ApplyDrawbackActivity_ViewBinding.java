/*
 * Wires an ApplyDrawbackActivity's view fields to the views found by id under a root view and
 * routes taps on the submit view to the activity's onClick, then undoes both in unbind. The
 * one-argument constructor uses the window's decor view as that root, and the two-argument one
 * does each lookup, where a missing view makes the lookup fail. unbind clears the target first, so
 * a second call throws, and it still holds the submit view so it can detach the listener.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.PriceView;

public class ApplyDrawbackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ApplyDrawbackActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewStvSubmit;

  @UiThread
  public ApplyDrawbackActivity_ViewBinding(ApplyDrawbackActivity target) {
    // The decor view lets lookups search the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDrawbackActivity_ViewBinding(final ApplyDrawbackActivity target, View source) {
    this.target = target;

    View view;
    target.rcyGoods = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'rcyGoods'", RecyclerView.class);
    target.tvRealCostTag = Utils.findRequiredViewAsType(source, R.id.tv_real_cost_tag, "field 'tvRealCostTag'", TextView.class);
    target.tvRealCost = Utils.findRequiredViewAsType(source, R.id.tv_real_cost, "field 'tvRealCost'", PriceView.class);
    target.tvDrawbackTag = Utils.findRequiredViewAsType(source, R.id.tv_drawback_tag, "field 'tvDrawbackTag'", TextView.class);
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
    target.tvDrawbackCost = Utils.findRequiredViewAsType(source, R.id.tv_drawback_cost, "field 'tvDrawbackCost'", PriceView.class);
    target.tvDrawbackReasonTag = Utils.findRequiredViewAsType(source, R.id.tv_drawback_reason_tag, "field 'tvDrawbackReasonTag'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    // Looked up as a plain View with no type check, unlike the typed lookups around it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvUploadTag = Utils.findRequiredViewAsType(source, R.id.tv_upload_tag, "field 'tvUploadTag'", TextView.class);
    target.rcyUploadPic = Utils.findRequiredViewAsType(source, R.id.rcy_upload_pic, "field 'rcyUploadPic'", RecyclerView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
    target.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
    // The description names the onClick method, so a missing stv_submit view is reported as a
    // missing click target rather than a missing field.
    view = Utils.findRequiredView(source, R.id.stv_submit, "method 'onClick'");
    viewStvSubmit = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap reaches the activity's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDrawbackActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyGoods = null;
    target.tvRealCostTag = null;
    target.tvRealCost = null;
    target.tvDrawbackTag = null;
    target.tipsLl = null;
    target.tvDrawbackCost = null;
    target.tvDrawbackReasonTag = null;
    target.etReason = null;
    target.rlReason = null;
    target.line = null;
    target.tvUploadTag = null;
    target.rcyUploadPic = null;
    target.tvRemain = null;
    target.titleTips = null;
    target.contentTips = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    viewStvSubmit.setOnClickListener(null);
    viewStvSubmit = null;
  }
}
