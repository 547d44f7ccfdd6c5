/*
 * Binds NoticeDetailActivity's three view fields to views under a root view and can clear them
 * again. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup is a required lookup, so it throws if the id is missing or if the view has a different
 * type.
 */
package com.fendaria.lovepettalk.mvp.ui.notice;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.stl_title = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'stl_title'", ToolbarView.class);
    target.multStatusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'multStatusView'", MultipleStatusView.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_container, "field 'webContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stl_title = null;
    target.multStatusView = null;
    target.webContainer = null;
  }
}
