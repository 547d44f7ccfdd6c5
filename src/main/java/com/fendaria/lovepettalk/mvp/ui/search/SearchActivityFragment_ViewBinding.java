/*
 * Connects the search result fragment to its layout by looking up the refresh layout, the status
 * view and the result list by id under the given root and assigning them to the fragment's fields.
 * unbind sets those fields back to null. The target is cleared on the first call, so a second
 * unbind throws IllegalStateException.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivityFragment_ViewBinding implements Unbinder {
  private SearchActivityFragment target;

  @UiThread
  public SearchActivityFragment_ViewBinding(SearchActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // text names the field in that failure.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.statusView = null;
    target.rvResult = null;
  }
}
