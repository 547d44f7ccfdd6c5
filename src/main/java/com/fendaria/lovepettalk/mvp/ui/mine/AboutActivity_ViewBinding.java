/*
 * Connects AboutActivity's annotated view fields to views under a root view, and routes taps on
 * the phone-number view to the activity's onClick through a debouncing listener. unbind undoes all
 * of this and may run only once. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the content view is set; otherwise the required lookups throw.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity activity;

  /**
   * The activity has no field for the phone-number view, so this reference is what lets unbind
   * detach its listener.
   */
  private View phoneView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity activity, View source) {
    this.activity = activity;

    activity.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    activity.IpcTv = Utils.findRequiredViewAsType(source, R.id.IpcTv, "field 'IpcTv'", TextView.class);
    activity.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
    activity.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
    activity.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
    // The description string is used in the exception thrown when the id is absent from the
    // layout.
    phoneView = Utils.findRequiredView(source, R.id.tv_phone_num, "method 'onClick'");
    phoneView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
          public void doClick(View p0) {
      activity.onClick(p0);
    }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity activity = this.activity;
    // A second unbind fails fast because the activity reference is cleared on the first call.
    if (activity == null)throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tvVersion = null;
    activity.IpcTv = null;
    activity.tipsLl = null;
    activity.titleTips = null;
    activity.contentTips = null;
    // Removing the listener drops the anonymous class's hold on the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
