/*
 * Binds CancellationActivity's account text, check box and agreement text to views found by id,
 * and routes taps on the stv_apply view to the activity's onClick. The constructor fills the
 * activity's fields and installs the listener; unbind reverses both and can run only once per
 * binding.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  private View viewStvApply;

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewStvApply = Utils.findRequiredView(source, R.id.stv_apply, "method 'onClick'");
    viewStvApply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.checkBox = null;
    target.tvAgreement = null;

    // Removing the listener drops the anonymous class that captured the activity through the final
    // target parameter.
    viewStvApply.setOnClickListener(null);
    viewStvApply = null;
  }
}
