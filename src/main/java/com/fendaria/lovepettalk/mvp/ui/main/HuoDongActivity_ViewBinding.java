/*
 * Fills HuoDongActivity's refresh layout, list and toolbar fields from a root view and clears them
 * in unbind(). The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set. A missing id or a wrong widget type throws.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuoDongActivity_ViewBinding implements Unbinder {
  private HuoDongActivity target;

  @UiThread
  public HuoDongActivity_ViewBinding(HuoDongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuoDongActivity_ViewBinding(HuoDongActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ToolbarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind() fail at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.titleView = null;
  }
}
