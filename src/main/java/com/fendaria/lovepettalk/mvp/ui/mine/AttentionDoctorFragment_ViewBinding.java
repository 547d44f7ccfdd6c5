/*
 * Connects AttentionDoctorFragment's annotated view fields to views under the given root, and
 * attaches debouncing click listeners that forward taps on the choose-all and delete views to the
 * fragment's onClick. Each required lookup throws if its id is missing from the layout. unbind
 * nulls the fields, detaches both listeners, and may run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionDoctorFragment_ViewBinding implements Unbinder {
  private AttentionDoctorFragment fragment;

  /**
   * Kept apart from the fragment's fields so that unbind can still detach the listener after those
   * fields are nulled.
   */
  private View chooseAllView;

  private View deleteView;

  @UiThread
  public AttentionDoctorFragment_ViewBinding(final AttentionDoctorFragment fragment, View source) {
    this.fragment = fragment;

    fragment.baseStatusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'baseStatusView'", MultipleStatusView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.rvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rvDoctor'", RecyclerView.class);
    fragment.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // One lookup serves both the field and the click binding, and its description names both in
    // any missing-view error.
    View tvChooseAllView = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onClick'");
    // castView checks that the view is a TextView, and names the field in the error if it is not.
    fragment.tvChooseAll = Utils.castView(tvChooseAllView, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    chooseAllView = tvChooseAllView;
    // Debouncing here comes in addition to the fragment's own 500 ms isFastClick check.
    tvChooseAllView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
          public void doClick(View p0) {
      fragment.onClick(p0);
    }
    });
    View tvDeleteView = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    fragment.tvDelete = Utils.castView(tvDeleteView, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = tvDeleteView;
    tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
    @Override
          public void doClick(View p0) {
      fragment.onClick(p0);
    }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionDoctorFragment fragment = this.fragment;
    // Guards against a second unbind, since the fragment reference is cleared on the first call.
    if (fragment == null)throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.baseStatusView = null;
    fragment.refreshLayout = null;
    fragment.rvDoctor = null;
    fragment.llBottom = null;
    fragment.tvChooseAll = null;
    fragment.tvDelete = null;
    // Detaching the listeners removes the views' references to the fragment through the anonymous
    // classes.
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
