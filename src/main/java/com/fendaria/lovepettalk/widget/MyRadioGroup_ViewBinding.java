/*
 * Binds the four child views of a MyRadioGroup to its public fields and routes clicks on each of
 * them to MyRadioGroup.onClick, keeping its own references so unbind can detach the listeners and
 * clear everything. The constructor must run after the layout is inflated, since each lookup
 * requires the view to exist, and unbind may be called only once.
 */
package com.fendaria.lovepettalk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

public class MyRadioGroup_ViewBinding implements Unbinder {
  private MyRadioGroup target;

  private View leftIconView;
  private View leftTextClickView;
  private View rightIconView;
  private View rightTextClickView;

  @UiThread
  public MyRadioGroup_ViewBinding(MyRadioGroup target) {
    // Uses the group itself as the view to search, which works because its layout is inflated into
    // it.
    this(target, target);
  }

  @UiThread
  public MyRadioGroup_ViewBinding(final MyRadioGroup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, and castView
    // checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftImg' and method 'onClick'");
    target.leftImg = Utils.castView(view, R.id.leftIcon, "field 'leftImg'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftText, "field 'leftTextView' and method 'onClick'");
    target.leftTextView = Utils.castView(view, R.id.leftText, "field 'leftTextView'", TextView.class);
    leftTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.rightIcon, "field 'rightImg'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightTextView' and method 'onClick'");
    target.rightTextView = Utils.castView(view, R.id.rightText, "field 'rightTextView'", TextView.class);
    rightTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRadioGroup target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImg = null;
    target.leftTextView = null;
    target.rightImg = null;
    target.rightTextView = null;

    // Removing the listeners from the kept views stops the anonymous listeners from holding on to
    // the group.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    leftTextClickView.setOnClickListener(null);
    leftTextClickView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    rightTextClickView.setOnClickListener(null);
    rightTextClickView = null;
  }
}
