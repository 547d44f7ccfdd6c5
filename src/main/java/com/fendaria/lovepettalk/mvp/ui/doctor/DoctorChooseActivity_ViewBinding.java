/*
 * Binds DoctorChooseActivity's four view fields to views found under a root view, which defaults
 * to the window's decor view, and sets them back to null in unbind. No click listeners are bound
 * here; the activity sets its own in initViewsAndEvents.
 */
package com.fendaria.lovepettalk.mvp.ui.doctor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class DoctorChooseActivity_ViewBinding implements Unbinder {
  private DoctorChooseActivity target;

  @UiThread
  public DoctorChooseActivity_ViewBinding(DoctorChooseActivity target) {
    // The decor view only contains the layout after the content view is set, so this constructor
    // must run after that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorChooseActivity_ViewBinding(DoctorChooseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
    target.baseStatusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'baseStatusView'", MultipleStatusView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorChooseActivity target = this.target;
    // Because the target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.baseStatusView = null;
    target.tvNext = null;
  }
}
