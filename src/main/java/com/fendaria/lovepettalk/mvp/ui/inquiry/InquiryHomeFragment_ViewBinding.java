/*
 * Binds the fragment's annotated view fields by id and sends clicks on the range, picture-text,
 * level and search views to its onClick. It keeps those four views so that unbind can detach their
 * listeners. Every lookup uses ButterKnife's required variants, which throw when a view is absent
 * or of the wrong type and name the quoted field or method in the message. unbind works only once:
 * it clears target first, so a second call throws IllegalStateException.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.view.View;
import android.widget.ImageView;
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

public class InquiryHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private InquiryHomeFragment target;

  private View viewRange;

  private View viewPicText;

  private View viewDoctorLevel;

  private View viewSearch;

  /**
   * Field views are assigned before any listener is attached. The four click views share the local
   * variable view, and each one is saved to its own field before its listener is set.
   */
  @UiThread
  public InquiryHomeFragment_ViewBinding(final InquiryHomeFragment target, View source) {
    this.target = target;

    View view;
    target.baseStatusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'baseStatusView'", MultipleStatusView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.ivRange = Utils.findRequiredViewAsType(source, R.id.iv_range, "field 'ivRange'", ImageView.class);
    target.tvPicText = Utils.findRequiredViewAsType(source, R.id.tv_pic_text, "field 'tvPicText'", TextView.class);
    target.ivPicText = Utils.findRequiredViewAsType(source, R.id.iv_pic_text, "field 'ivPicText'", ImageView.class);
    target.tvDoctorLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'", TextView.class);
    target.ivDoctroLevel = Utils.findRequiredViewAsType(source, R.id.iv_doctor_level, "field 'ivDoctroLevel'", ImageView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvDoctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rvDoctor'", RecyclerView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_range, "method 'onClick'");
    viewRange = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, and the
    // fragment's onClick then applies its own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic_text, "method 'onClick'");
    viewPicText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_doctor_level, "method 'onClick'");
    viewDoctorLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every bound field on the fragment and removes the four click listeners, so neither side
   * keeps views or listeners after release.
   */
  @Override
  @CallSuper
  public void unbind() {
    InquiryHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseStatusView = null;
    target.tvRange = null;
    target.ivRange = null;
    target.tvPicText = null;
    target.ivPicText = null;
    target.tvDoctorLevel = null;
    target.ivDoctroLevel = null;
    target.rvLabel = null;
    target.refreshLayout = null;
    target.rvDoctor = null;
    target.llTab = null;
    target.llBg = null;

    // Clearing a listener also drops the anonymous class's reference to the fragment.
    viewRange.setOnClickListener(null);
    viewRange = null;
    viewPicText.setOnClickListener(null);
    viewPicText = null;
    viewDoctorLevel.setOnClickListener(null);
    viewDoctorLevel = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
