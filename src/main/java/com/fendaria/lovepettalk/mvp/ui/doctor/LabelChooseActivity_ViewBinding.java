/*
 * Butter Knife view binding that assigns the toolbar and label list of LabelChooseActivity from
 * its layout and clears them again on unbind.
 */
package com.fendaria.lovepettalk.mvp.ui.doctor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class LabelChooseActivity_ViewBinding implements Unbinder {
  private LabelChooseActivity target;

  @UiThread
  public LabelChooseActivity_ViewBinding(LabelChooseActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelChooseActivity_ViewBinding(LabelChooseActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, so layout
    // mismatches fail at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
    target.rvLabels = Utils.findRequiredViewAsType(source, R.id.rv_doctor_labels, "field 'rvLabels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelChooseActivity target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvLabels = null;
  }
}
