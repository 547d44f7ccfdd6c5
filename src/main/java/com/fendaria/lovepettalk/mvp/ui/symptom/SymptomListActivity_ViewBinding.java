/*
 * Connects the four view fields of SymptomListActivity to views in a layout, and later clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. Call unbind at most once; afterwards the activity's view fields are
 * null.
 */
package com.fendaria.lovepettalk.mvp.ui.symptom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SymptomListActivity_ViewBinding implements Unbinder {
  private SymptomListActivity activity;

  @UiThread
  public SymptomListActivity_ViewBinding(SymptomListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SymptomListActivity_ViewBinding(SymptomListActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in that error.
    activity.baseRcy = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'baseRcy'", RecyclerView.class);
    activity.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ToolbarView.class);
    activity.baseStatusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'baseStatusView'", MultipleStatusView.class);
    activity.baseSmartRefresh = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'baseSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomListActivity activity = this.activity;
    // A second unbind throws here because the first call set activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.baseRcy = null;
    activity.titleView = null;
    activity.baseStatusView = null;
    activity.baseSmartRefresh = null;
  }
}
