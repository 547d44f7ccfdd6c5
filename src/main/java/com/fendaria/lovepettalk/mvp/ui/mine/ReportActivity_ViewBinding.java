/*
 * Puts the report screen's views from its layout into ReportActivity's fields and sends taps on
 * four of them to the activity's single onClick method. The constructor looks up each view under a
 * root view and keeps the clickable ones, so that unbind can later remove their listeners. unbind
 * may run only once; after it, the activity's view fields are null.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lovepettalk.R;

/**
 * target stays non-null from construction until unbind; each View field holds one click target
 * only so that its listener can be removed.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View commitTVView;

  private View commitTVsView;

  private View other_llView;

  private View constraintLayoutView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The window's decor view is the search root, so any id inside the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when the id is absent or the
    // view has another type, so a layout that loses one of these ids fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commitTV, "field 'commitTV' and method 'onClick'");
    target.commitTV = Utils.castView(view, R.id.commitTV, "field 'commitTV'", TextView.class);
    // This view is kept for unbind; commitTVs, other_ll and constraintLayout below follow the same
    // pattern.
    commitTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitTVs, "field 'commitTVs' and method 'onClick'");
    target.commitTVs = Utils.castView(view, R.id.commitTVs, "field 'commitTVs'", TextView.class);
    commitTVsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_ll, "field 'other_ll' and method 'onClick'");
    target.other_ll = Utils.castView(view, R.id.other_ll, "field 'other_ll'", LinearLayout.class);
    other_llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // contentEt, like recyclerView and et_limit, gets a field but no click handling.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.constraintLayout, "field 'constraintLayout' and method 'onClick'");
    target.constraintLayout = Utils.castView(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    constraintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_limit = Utils.findRequiredViewAsType(source, R.id.et_limit, "field 'et_limit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.commitTV = null;
    target.commitTVs = null;
    target.other_ll = null;
    target.contentEt = null;
    target.constraintLayout = null;
    target.et_limit = null;

    // Removing each listener drops the anonymous class's reference to the activity it captured as
    // the final target.
    commitTVView.setOnClickListener(null);
    commitTVView = null;
    commitTVsView.setOnClickListener(null);
    commitTVsView = null;
    other_llView.setOnClickListener(null);
    other_llView = null;
    constraintLayoutView.setOnClickListener(null);
    constraintLayoutView = null;
  }
}
