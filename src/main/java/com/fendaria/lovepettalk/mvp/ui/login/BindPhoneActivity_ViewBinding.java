/*
 * Binds the toolbar, phone input and send-code button of BindPhoneActivity to its public fields by
 * view ID, failing if no view of the expected type has that ID. unbind clears those fields again.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lib.widget.toolbar.SToolbar;
import com.fendaria.lovepettalk.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.stlTitle = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'stlTitle'", SToolbar.class);
    target.xetPhone = Utils.findRequiredViewAsType(source, R.id.xet_phone, "field 'xetPhone'", XEditText.class);
    target.stvCode = Utils.findRequiredViewAsType(source, R.id.stv_code, "field 'stvCode'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlTitle = null;
    target.xetPhone = null;
    target.stvCode = null;
  }
}
