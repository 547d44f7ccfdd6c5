/*
 * Wires ExchangeActivity's views to its click handler. It assigns the code field and the confirm
 * button directly into the activity's public fields. It also hooks both the confirm button and the
 * record link to activity.onClick through debouncing listeners. unbind reverses this once: it
 * nulls the activity fields and detaches the listeners.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.exchange;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lovepettalk.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity activity;

  private View stvSureView;
  private View drawTvView;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity activity, View view) {
    this.activity = activity;
    View view1;
    activity.exchange_et = Utils.findRequiredViewAsType(view, R.id.exchange_et, "field 'exchange_et'", XEditText.class);
    view1 = Utils.findRequiredView(view, R.id.stv_sure, "field 'stv_sure' and method 'onClick'");
    // castView checks that the found view is a SuperTextView. The same view object then serves
    // both as the typed field and as the click target kept in stvSureView.
    activity.stv_sure = Utils.castView(view1, R.id.stv_sure, "field 'stv_sure'", SuperTextView.class);
    stvSureView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.draw_tv, "method 'onClick'");
    drawTvView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows the activity's fields to be cleared after this.activity is nulled;
    // nulling it first marks the binding as spent before any cleanup runs.
    ExchangeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.exchange_et = null;
    activity.stv_sure = null;
    stvSureView.setOnClickListener(null);
    stvSureView = null;
    drawTvView.setOnClickListener(null);
    drawTvView = null;
  }
}
