/*
 * Binds DoctorListActivity's annotated view fields to views found by id, and attaches the back
 * image's click to the activity's no-argument onClick. The constructor fills every field, and
 * unbind reverses it by nulling the fields and removing the click listener. Calling unbind a
 * second time throws.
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

public class DoctorListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; clearing it there is how a second unbind is detected.
   */
  private DoctorListActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  /**
   * Searches the whole window by using the activity's decor view as the root.
   */
  @UiThread
  public DoctorListActivity_ViewBinding(DoctorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the given field description if the id is missing or the view has
   * another type, so a layout change that drops one of these ids stops binding here.
   */
  @UiThread
  public DoctorListActivity_ViewBinding(final DoctorListActivity target, View source) {
    this.target = target;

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
    // A debouncing listener forwards back image clicks to the activity's onClick(), which calls
    // onBackPressed.
    View view = Utils.findRequiredView(source, R.id.backImg, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears target first, so a second call finds null and throws instead of nulling the fields
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoctorListActivity target = this.target;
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

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
