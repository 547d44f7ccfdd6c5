/*
 * Binds the drawback detail screen's views into a DrawbackDetailActivity's fields and releases
 * them again. The constructor looks up each view by its layout id under a source root and assigns
 * it to the matching activity field. unbind later nulls those same fields. The fields are usable
 * only between construction and unbind, and unbind may run only once per binding object. No click
 * listeners are attached here, so releasing the views only means clearing references.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.MyRecycleView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.PriceView;

public class DrawbackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind treats null here as proof that the
   * bindings were already cleared.
   */
  private DrawbackDetailActivity target;

  @UiThread
  public DrawbackDetailActivity_ViewBinding(DrawbackDetailActivity target) {
    // This convenience form searches the whole window by using the decor view as the root, so any
    // id in the activity's content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawbackDetailActivity_ViewBinding(DrawbackDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source, or the view is not of the given
    // class, binding fails with an exception whose message includes the quoted field description.
    // A layout edit that drops or retypes a view therefore breaks here rather than later.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusAttention = Utils.findRequiredViewAsType(source, R.id.tv_status_attention, "field 'tvStatusAttention'", TextView.class);
    target.tvReasonDetail = Utils.findRequiredViewAsType(source, R.id.tv_reason_detail, "field 'tvReasonDetail'", TextView.class);
    target.llyReason = Utils.findRequiredViewAsType(source, R.id.lly_reason, "field 'llyReason'", LinearLayout.class);
    target.tvDrawbackCost = Utils.findRequiredViewAsType(source, R.id.tv_drawback_cost, "field 'tvDrawbackCost'", PriceView.class);
    target.llyDrawbackCost = Utils.findRequiredViewAsType(source, R.id.lly_drawback_cost, "field 'llyDrawbackCost'", LinearLayout.class);
    target.rcyGoods = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'rcyGoods'", MyRecycleView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llyOrderRemarks = Utils.findRequiredViewAsType(source, R.id.lly_order_remarks, "field 'llyOrderRemarks'", LinearLayout.class);
    target.tvApplyCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_create_time, "field 'tvApplyCreateTime'", TextView.class);
    target.llyOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.lly_order_create_time, "field 'llyOrderCreateTime'", LinearLayout.class);
    target.tvDrawbackNo = Utils.findRequiredViewAsType(source, R.id.tv_drawback_no, "field 'tvDrawbackNo'", TextView.class);
    target.llyOrderNo = Utils.findRequiredViewAsType(source, R.id.lly_order_no, "field 'llyOrderNo'", LinearLayout.class);
    target.llyRoot = Utils.findRequiredViewAsType(source, R.id.lly_root, "field 'llyRoot'", LinearLayout.class);
    target.llyContainer = Utils.findRequiredViewAsType(source, R.id.lly_container, "field 'llyContainer'", LinearLayout.class);
    target.stvCancel = Utils.findRequiredViewAsType(source, R.id.stv_cancel, "field 'stvCancel'", SuperTextView.class);
    target.constlBuy = Utils.findRequiredViewAsType(source, R.id.constl_buy, "field 'constlBuy'", RelativeLayout.class);
    target.multStatusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'multStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawbackDetailActivity target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so this binding no longer holds the activity and any later call trips
    // the guard above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so activity code
    // that touches these fields after unbind sees null.
    target.tvStatus = null;
    target.tvStatusAttention = null;
    target.tvReasonDetail = null;
    target.llyReason = null;
    target.tvDrawbackCost = null;
    target.llyDrawbackCost = null;
    target.rcyGoods = null;
    target.tvReason = null;
    target.llyOrderRemarks = null;
    target.tvApplyCreateTime = null;
    target.llyOrderCreateTime = null;
    target.tvDrawbackNo = null;
    target.llyOrderNo = null;
    target.llyRoot = null;
    target.llyContainer = null;
    target.stvCancel = null;
    target.constlBuy = null;
    target.multStatusView = null;
  }
}
