/*
 * Binds the views of an inquiry-submission screen to the fields of InquiryCommitActivity using
 * ButterKnife. The constructor looks up each view by its resource id under a root view and assigns
 * it to the matching activity field. unbind() then clears every one of those fields. The calls
 * must come in that order, and unbind may run only once per binding.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class InquiryCommitActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Once it is null, the binding counts as released, and
   * a second unbind throws.
   */
  private InquiryCommitActivity target;

  /**
   * Uses the activity window's decor view as the root. The activity's content view must already be
   * set, or every required lookup below fails.
   */
  @UiThread
  public InquiryCommitActivity_ViewBinding(InquiryCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryCommitActivity_ViewBinding(InquiryCommitActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. ButterKnife
    // throws if the view is missing or is of another type, and it puts the quoted field name in
    // that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
    target.rivDoctor = Utils.findRequiredViewAsType(source, R.id.riv_doctor, "field 'rivDoctor'", RoundImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'", TextView.class);
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
    target.etPetIllness = Utils.findRequiredViewAsType(source, R.id.et_pet_illness, "field 'etPetIllness'", EditText.class);
    target.tvIllnessCount = Utils.findRequiredViewAsType(source, R.id.tv_illness_count, "field 'tvIllnessCount'", TextView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.tvTipInfo = Utils.findRequiredViewAsType(source, R.id.tv_tip_info, "field 'tvTipInfo'", TextView.class);
    target.rvPet = Utils.findRequiredViewAsType(source, R.id.rv_pet, "field 'rvPet'", RecyclerView.class);
    // Field recyclerView takes id rv_pic, unlike the other fields here, whose names follow their
    // ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'recyclerView'", RecyclerView.class);
    target.tvAddPic = Utils.findRequiredViewAsType(source, R.id.tv_add_pic, "field 'tvAddPic'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
    target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
    target.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so any later unbind hits the check above
    // instead of clearing twice.
    this.target = null;

    target.toolbar = null;
    target.rivDoctor = null;
    target.tvDoctorName = null;
    target.tvDoctorLevel = null;
    target.ivCertification = null;
    target.etPetIllness = null;
    target.tvIllnessCount = null;
    target.rvQuestion = null;
    target.tvTipInfo = null;
    target.rvPet = null;
    target.recyclerView = null;
    target.tvAddPic = null;
    target.tvNext = null;
    target.tipsLl = null;
    target.titleTips = null;
    target.contentTips = null;
  }
}
