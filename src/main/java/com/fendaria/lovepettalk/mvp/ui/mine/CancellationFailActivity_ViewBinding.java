/*
 * Binds CancellationFailActivity's toolbar, reason, solution and account views by id and routes
 * stv_confirm taps to its onClick. unbind nulls those fields and the listener, and throws if it is
 * called a second time.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class CancellationFailActivity_ViewBinding implements Unbinder {
  private CancellationFailActivity target;

  private View viewStvConfirm;

  @UiThread
  public CancellationFailActivity_ViewBinding(CancellationFailActivity target) {
    // The window's decor view is the root, and each required lookup fails if its id is missing
    // there, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationFailActivity_ViewBinding(final CancellationFailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'toolbar'", ToolbarView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvSolution = Utils.findRequiredViewAsType(source, R.id.tv_solution, "field 'tvSolution'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    viewStvConfirm = Utils.findRequiredView(source, R.id.stv_confirm, "method 'onClick'");
    // The DebouncingOnClickListener wrapper reaches onClick through doClick, and the activity
    // still applies its own fast-click check there.
    viewStvConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvReason = null;
    target.tvSolution = null;
    target.tvAccount = null;

    // Detaching the listener lets the captured activity be released.
    viewStvConfirm.setOnClickListener(null);
    viewStvConfirm = null;
  }
}
