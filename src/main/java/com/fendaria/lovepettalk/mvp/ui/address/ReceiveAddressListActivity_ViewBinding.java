/*
 * Binds the address-list screen's status view and list to fields on the activity, and sends taps
 * on the back and right-hand views to the activity's one onClick handler through debouncing
 * listeners. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor takes any root that holds these ids. unbind may run once; it clears the fields and
 * detaches both listeners.
 */
package com.fendaria.lovepettalk.mvp.ui.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;

/**
 * @description: 收货地址列表
 */
public class ReceiveAddressListActivity_ViewBinding implements Unbinder {
  private ReceiveAddressListActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view after the target reference is
   * gone.
   */
  private View backView;

  /**
   * Kept for the same reason as backView, for the right-hand view.
   */
  private View rightView;

  @UiThread
  public ReceiveAddressListActivity_ViewBinding(
      ReceiveAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveAddressListActivity_ViewBinding(final ReceiveAddressListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // and the quoted text names the field in that error.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // Both views share target.onClick, so that handler must tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddressListActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
