/*
 * Binds the toolbar, refresh layout and recycler view of MyInquiryListActivity into its fields as
 * a ButterKnife Unbinder, with no click handlers. The one-argument constructor searches the
 * window's decor view. unbind may run once and nulls the three fields.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInquiryListActivity_ViewBinding implements Unbinder {
  private MyInquiryListActivity activity;

  @UiThread
  public MyInquiryListActivity_ViewBinding(MyInquiryListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyInquiryListActivity_ViewBinding(MyInquiryListActivity activity, View source) {
    this.activity = activity;

    // An id missing from source, or a view of another type, makes the lookup throw, so the layout
    // must contain all three.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
    activity.baseSmartRefresh = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'baseSmartRefresh'", SmartRefreshLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInquiryListActivity activity = this.activity;
    // A second unbind throws because the first one nulled activity.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbar = null;
    activity.baseSmartRefresh = null;
    activity.recyclerView = null;
  }
}
