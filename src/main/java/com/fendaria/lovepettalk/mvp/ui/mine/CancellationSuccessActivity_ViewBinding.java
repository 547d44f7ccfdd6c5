/*
 * Binds CancellationSuccessActivity's toolbar, account text and confirm button to views found by
 * id. No click is bound here because the activity sets its own listeners, so unbind only clears
 * fields.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class CancellationSuccessActivity_ViewBinding implements Unbinder {
  private CancellationSuccessActivity target;

  @UiThread
  public CancellationSuccessActivity_ViewBinding(CancellationSuccessActivity target) {
    // Using the decor view as the root means the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationSuccessActivity_ViewBinding(CancellationSuccessActivity target, View source) {
    // Keeps target so unbind can clear its fields later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'toolbar'", ToolbarView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.stvConfirm = Utils.findRequiredViewAsType(source, R.id.stv_confirm, "field 'stvConfirm'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationSuccessActivity target = this.target;
    // A repeat call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAccount = null;
    target.stvConfirm = null;
  }
}
