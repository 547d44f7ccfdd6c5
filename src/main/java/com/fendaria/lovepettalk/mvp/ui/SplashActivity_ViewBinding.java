/*
 * Finds the splash screen's skip button and ad tap image in a view tree, stores them in the
 * activity's fields, and clears those fields again on unbind.
 */
package com.fendaria.lovepettalk.mvp.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or of another type; the quoted text names the field in that
    // error.
    target.cdvTime = Utils.findRequiredViewAsType(source, R.id.stv_count_down, "field 'cdvTime'", SuperTextView.class);
    target.clickImgView = Utils.findRequiredViewAsType(source, R.id.clickImgView, "field 'clickImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdvTime = null;
    target.clickImgView = null;
  }
}
