/*
 * Connects CancellationConfirmActivity's account text and notice view to views found by id. It
 * routes taps on stv_go_on and stv_see_see to the activity's single onClick, which tells the two
 * apart by id. unbind clears the fields and both listeners and can run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;

public class CancellationConfirmActivity_ViewBinding implements Unbinder {
  private CancellationConfirmActivity target;

  private View viewStvGoOn;

  private View viewStvSeeSee;

  @UiThread
  public CancellationConfirmActivity_ViewBinding(CancellationConfirmActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationConfirmActivity_ViewBinding(final CancellationConfirmActivity target,
      View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.stvNotice = Utils.findRequiredViewAsType(source, R.id.stv_notice, "field 'stvNotice'", SuperTextView.class);
    viewStvGoOn = Utils.findRequiredView(source, R.id.stv_go_on, "method 'onClick'");
    // Both listeners capture the final target, so unbind must remove them to release the activity.
    viewStvGoOn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewStvSeeSee = Utils.findRequiredView(source, R.id.stv_see_see, "method 'onClick'");
    viewStvSeeSee.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationConfirmActivity target = this.target;
    // Clearing target before anything else makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.stvNotice = null;

    viewStvGoOn.setOnClickListener(null);
    viewStvGoOn = null;
    viewStvSeeSee.setOnClickListener(null);
    viewStvSeeSee = null;
  }
}
