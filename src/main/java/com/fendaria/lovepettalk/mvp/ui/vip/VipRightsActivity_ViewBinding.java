/*
 * Binds VipRightsActivity's open button, bottom bar and web content container from the layout into
 * the activity's public fields. When no root is given, the window's decor view is used. unbind
 * nulls those fields and the stored target, and throws if it is called a second time.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class VipRightsActivity_ViewBinding implements Unbinder {
  private VipRightsActivity target;

  @UiThread
  public VipRightsActivity_ViewBinding(VipRightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRightsActivity_ViewBinding(VipRightsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type.
    target.stvOpen = Utils.findRequiredViewAsType(source, R.id.stv_open, "field 'stvOpen'", SuperTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRightsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvOpen = null;
    target.llBottom = null;
    target.flContent = null;
  }
}
