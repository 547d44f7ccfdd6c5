/*
 * Connects DoctorFragment's view fields to views in the inflated layout and routes clicks on the
 * back image to target.onClick(). unbind reverses all of this and may be called only once. Any
 * required view that is missing makes construction fail.
 */
package com.fendaria.lovepettalk.mvp.ui.doctor;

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

public class DoctorFragment_ViewBinding implements Unbinder {
  private DoctorFragment target;

  /**
   * Kept so that unbind can detach the click listener it set on the back image.
   */
  private View backImgView;

  @UiThread
  public DoctorFragment_ViewBinding(final DoctorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name only appears in that error message.
    target.baseStatusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'baseStatusView'", MultipleStatusView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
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
    target.llRange = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'llRange'", LinearLayout.class);
    target.llPicText = Utils.findRequiredViewAsType(source, R.id.ll_pic_text, "field 'llPicText'", LinearLayout.class);
    target.llDoctorLevel = Utils.findRequiredViewAsType(source, R.id.ll_doctor_level, "field 'llDoctorLevel'", LinearLayout.class);
    // Unlike the other lookups, this view is not stored on the fragment; it is needed only as a
    // click target.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onClick'");
    backImgView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, before it calls
    // the fragment's no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorFragment target = this.target;
    // Clearing target first makes a second unbind throw and stops the binding from keeping the
    // fragment alive.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseStatusView = null;
    target.tvSearch = null;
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
    target.llRange = null;
    target.llPicText = null;
    target.llDoctorLevel = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the back
    // image view.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
