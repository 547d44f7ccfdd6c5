/*
 * Binds ChooseCoverActivity's six annotated view fields by id and clears them on unbind. A view
 * that is missing or of the wrong type makes the required lookup fail, with the field name in the
 * message.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseCoverActivity_ViewBinding implements Unbinder {
  private ChooseCoverActivity target;

  /**
   * Uses the activity window's decor view as the root, so the whole content hierarchy is searched.
   */
  @UiThread
  public ChooseCoverActivity_ViewBinding(ChooseCoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCoverActivity_ViewBinding(ChooseCoverActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coverRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.coverStatusView, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
    target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
    target.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
  }

  /**
   * Nulls the target's view fields. target is cleared first, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.tipsLl = null;
    target.titleTips = null;
    target.contentTips = null;
  }
}
