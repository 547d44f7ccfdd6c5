/*
 * Looks up the three views of CategoryListActivity by id from the window's decor view, stores them
 * into its fields, and nulls them again in unbind.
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

public class CategoryListActivity_ViewBinding implements Unbinder {
  private CategoryListActivity activity;

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity activity) {
    // The activity's layout must already be set, because views are searched from the decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity activity, View source) {
    this.activity = activity;

    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListActivity target = this.activity;
    // A null activity means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.statusView = null;
  }
}
