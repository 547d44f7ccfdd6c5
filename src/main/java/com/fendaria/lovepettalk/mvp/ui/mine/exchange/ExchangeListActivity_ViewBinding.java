/*
 * Looks up the list, the status view and the refresh layout by id in the given root. It stores
 * them in ExchangeListActivity's public fields, which initViewsAndEvents then uses. This binding
 * sets no click listeners. unbind nulls the three fields and may run only once; a repeat call
 * throws.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.exchange;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeListActivity_ViewBinding implements Unbinder {
  private ExchangeListActivity activity;

  @UiThread
  public ExchangeListActivity_ViewBinding(ExchangeListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeListActivity_ViewBinding(ExchangeListActivity activity, View view) {
    this.activity = activity;
    // Each lookup throws an exception naming the field when its id is missing or the view found
    // has a different type.
    activity.baseRcy = Utils.findRequiredViewAsType(view, R.id.base_rcy, "field 'baseRcy'", RecyclerView.class);
    activity.baseStatusView = Utils.findRequiredViewAsType(view, R.id.base_status_view, "field 'baseStatusView'", MultipleStatusView.class);
    activity.baseSmartRefresh = Utils.findRequiredViewAsType(view, R.id.base_smart_refresh, "field 'baseSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.baseRcy = null;
    activity.baseStatusView = null;
    activity.baseSmartRefresh = null;
  }
}
