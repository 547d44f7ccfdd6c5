/*
 * Binds the activity's status view, toolbar, web container and progress bar from the inflated
 * layout into its public fields. Each lookup fails if the view is missing or has the wrong type.
 * unbind clears the same fields and can run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class ActWebActivity_ViewBinding implements Unbinder {
  private ActWebActivity target;

  @UiThread
  public ActWebActivity_ViewBinding(ActWebActivity target) {
    // With only the activity given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActWebActivity_ViewBinding(ActWebActivity target, View source) {
    this.target = target;

    target.multStatusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'multStatusView'", MultipleStatusView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", ToolbarView.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.fl_web_container, "field 'webContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWebActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multStatusView = null;
    target.titleBar = null;
    target.webContainer = null;
    target.mProgressBar = null;
  }
}
