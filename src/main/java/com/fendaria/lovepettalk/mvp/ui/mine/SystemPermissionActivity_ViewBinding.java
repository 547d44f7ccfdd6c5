/*
 * Binds four permission rows of SystemPermissionActivity to its onClick handler and later undoes
 * that binding. The constructor looks up each row by id in the given root and attaches a
 * debouncing listener that forwards the tapped view to activity.onClick. One handler therefore
 * serves all four rows and can tell them apart only by the view it receives. The row views are
 * kept in fields so that unbind can detach their listeners, and unbind may run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class SystemPermissionActivity_ViewBinding implements Unbinder {
  private SystemPermissionActivity activity;

  private View storagePerView;
  private View cameraPerView;
  private View videoPerView;
  private View phonePerView;

  @UiThread
  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity activity) {
    // Without an explicit root, the activity's decor view is searched, so the activity's content
    // view must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity activity, View view) {
    this.activity = activity;
    View view1;
    // findRequiredView throws an exception naming "method 'onClick'" when the layout lacks this
    // id, so a renamed or removed row breaks binding as soon as the screen binds.
    view1 = Utils.findRequiredView(view, R.id.storagePer, "method 'onClick'");
    storagePerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.cameraPer, "method 'onClick'");
    cameraPerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.videoPer, "method 'onClick'");
    videoPerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.phonePer, "method 'onClick'");
    phonePerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call is rejected rather than ignored, because the view fields are already
    // null by then.
    if (this.activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which it
    // captured from the constructor parameter.
    storagePerView.setOnClickListener(null);
    storagePerView = null;
    cameraPerView.setOnClickListener(null);
    cameraPerView = null;
    videoPerView.setOnClickListener(null);
    videoPerView = null;
    phonePerView.setOnClickListener(null);
    phonePerView = null;
  }
}
