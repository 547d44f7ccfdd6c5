/*
 * Connects each @BindView field of SymptomDetailActivity to its view in the inflated layout, and
 * clears those fields again on unbind. The constructor looks up every id under the given root view
 * and assigns it with a type check, so a missing or mismatched view fails at bind time instead of
 * on first use. unbind nulls the same fields and the stored target, which makes a second unbind
 * fail.
 */
package com.fendaria.lovepettalk.mvp.ui.symptom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lib.widget.tablayout.CommonTabLayout;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.StateNestedScrollView;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SymptomDetailActivity_ViewBinding implements Unbinder {

  /**
   * Holds the bound activity until unbind sets it to null; a null value marks the bindings as
   * already cleared.
   */
  private SymptomDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public SymptomDetailActivity_ViewBinding(SymptomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SymptomDetailActivity_ViewBinding(SymptomDetailActivity target, View source) {
    this.target = target;

    target.stb_title = Utils.findRequiredViewAsType(source, R.id.stb_title, "field 'stb_title'", ToolbarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEnglishName = Utils.findRequiredViewAsType(source, R.id.tv_english_name, "field 'tvEnglishName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlBrief = Utils.findRequiredViewAsType(source, R.id.rl_brief, "field 'rlBrief'", RelativeLayout.class);
    target.topTabs = Utils.findRequiredViewAsType(source, R.id.top_tabs, "field 'topTabs'", CommonTabLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.commonTabs = Utils.findRequiredViewAsType(source, R.id.stlt_tabs, "field 'commonTabs'", CommonTabLayout.class);
    target.tvSymptomsDesc = Utils.findRequiredViewAsType(source, R.id.tv_symptoms_desc, "field 'tvSymptomsDesc'", TextView.class);
    target.llySymptomsDescribed = Utils.findRequiredViewAsType(source, R.id.lly_symptoms_described, "field 'llySymptomsDescribed'", LinearLayout.class);
    target.tvTherapies = Utils.findRequiredViewAsType(source, R.id.tv_therapies, "field 'tvTherapies'", TextView.class);
    target.rcyDoctor = Utils.findRequiredViewAsType(source, R.id.rcy_doctor, "field 'rcyDoctor'", RecyclerView.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
    target.multStatusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'multStatusView'", MultipleStatusView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
    target.llyTherapies = Utils.findRequiredViewAsType(source, R.id.lly_therapies, "field 'llyTherapies'", LinearLayout.class);
    target.llyDoctors = Utils.findRequiredViewAsType(source, R.id.lly_doctors, "field 'llyDoctors'", LinearLayout.class);
    target.tvRecomDoctor = Utils.findRequiredViewAsType(source, R.id.tv_recom_doctor, "field 'tvRecomDoctor'", TextView.class);
    target.llyContentRoot = Utils.findRequiredViewAsType(source, R.id.lly_content_root, "field 'llyContentRoot'", RelativeLayout.class);
    target.nesScrollView = Utils.findRequiredViewAsType(source, R.id.nes_scroll_view, "field 'nesScrollView'", StateNestedScrollView.class);
    target.llyFooter = Utils.findRequiredViewAsType(source, R.id.lly_footer, "field 'llyFooter'", LinearLayout.class);
    target.tv_third = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tv_third'", TextView.class);
    // The plain View lookup needs no cast, because doctor_line is declared as View.
    target.doctor_line = Utils.findRequiredView(source, R.id.doctor_line, "field 'doctor_line'");
    target.recomSymptom = Utils.findRequiredViewAsType(source, R.id.recomSymptom, "field 'recomSymptom'", TextView.class);
    target.recomMethod = Utils.findRequiredViewAsType(source, R.id.recomMethod, "field 'recomMethod'", TextView.class);
  }

  /**
   * Reads and clears target before nulling the views, so a repeated call throws
   * IllegalStateException rather than writing to a detached activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SymptomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null; the delayed offset computation checks
    // commonTabs and llyContent for this reason.
    target.stb_title = null;
    target.tvName = null;
    target.tvEnglishName = null;
    target.tvDesc = null;
    target.rlBrief = null;
    target.topTabs = null;
    target.rlTop = null;
    target.commonTabs = null;
    target.tvSymptomsDesc = null;
    target.llySymptomsDescribed = null;
    target.tvTherapies = null;
    target.rcyDoctor = null;
    target.llyContent = null;
    target.multStatusView = null;
    target.srfl = null;
    target.llyTherapies = null;
    target.llyDoctors = null;
    target.tvRecomDoctor = null;
    target.llyContentRoot = null;
    target.nesScrollView = null;
    target.llyFooter = null;
    target.tv_third = null;
    target.doctor_line = null;
    target.recomSymptom = null;
    target.recomMethod = null;
  }
}
