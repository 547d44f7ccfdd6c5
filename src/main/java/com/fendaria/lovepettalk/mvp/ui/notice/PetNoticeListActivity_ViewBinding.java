/*
 * Binds PetNoticeListActivity's list, status view and refresh layout fields to views under a root
 * view and can clear them again. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required, so it throws if the id is missing or if the view has
 * a different type.
 */
package com.fendaria.lovepettalk.mvp.ui.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PetNoticeListActivity_ViewBinding implements Unbinder {
  private PetNoticeListActivity target;

  @UiThread
  public PetNoticeListActivity_ViewBinding(PetNoticeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetNoticeListActivity_ViewBinding(PetNoticeListActivity target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'rcy'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'statusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetNoticeListActivity target = this.target;
    // target also serves as the bound flag, so calling unbind twice throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.statusView = null;
    target.smartRefresh = null;
  }
}
