/*
 * Binds the refresh layout, the goods RecyclerView and the status view of a
 * ShoppingMallHotSaleActivity into its fields, and unbind sets all three back to null.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingMallHotSaleActivity_ViewBinding implements Unbinder {
  private ShoppingMallHotSaleActivity target;

  /**
   * Uses the window's decor view as the search root, so this constructor must run after the
   * activity's content view is set, or the required lookups fail.
   */
  @UiThread
  public ShoppingMallHotSaleActivity_ViewBinding(ShoppingMallHotSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingMallHotSaleActivity_ViewBinding(ShoppingMallHotSaleActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.base_status_view = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'base_status_view'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallHotSaleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.base_status_view = null;
  }
}
