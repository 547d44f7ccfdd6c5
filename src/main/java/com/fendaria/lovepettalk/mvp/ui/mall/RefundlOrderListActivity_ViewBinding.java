/*
 * Looks up the three list views of a RefundlOrderListActivity and stores them in the activity's
 * public fields, then nulls those fields again on unbind.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundlOrderListActivity_ViewBinding implements Unbinder {
  private RefundlOrderListActivity target;

  @UiThread
  public RefundlOrderListActivity_ViewBinding(RefundlOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundlOrderListActivity_ViewBinding(RefundlOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.baseRcy = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'baseRcy'", RecyclerView.class);
    target.baseStatusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'baseStatusView'", MultipleStatusView.class);
    target.baseSmartRefresh = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'baseSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundlOrderListActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseRcy = null;
    target.baseStatusView = null;
    target.baseSmartRefresh = null;
  }
}
