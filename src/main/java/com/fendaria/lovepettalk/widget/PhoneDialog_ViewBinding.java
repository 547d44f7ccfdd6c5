/*
 * Connects PhoneDialog's fields and click handler to the views inside a given root view, and
 * undoes this on unbind. The constructor looks up the tips and phone views and fails with a
 * message naming the field if either is missing. Clicks on the phone and close views go through
 * debouncing listeners to PhoneDialog.onClick. The clicked views are kept so that unbind can
 * detach their listeners.
 */
package com.fendaria.lovepettalk.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class PhoneDialog_ViewBinding implements Unbinder {
  private PhoneDialog target;

  private View phoneView;

  private View closeView;

  @UiThread
  public PhoneDialog_ViewBinding(final PhoneDialog phoneDialog, View source) {
    this.target = phoneDialog;

    phoneDialog.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    phoneDialog.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        phoneDialog.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImg, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        phoneDialog.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.phone = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
