/*
 * Binds the views of the doctor detail layout to fields of a DoctorDetailActivity and sends clicks
 * on ten of them to that activity's single onClick method, following ButterKnife's binding
 * pattern. The constructor looks up each view by resource id under a root view and casts it to the
 * field's type. For each clickable view it also installs a DebouncingOnClickListener and keeps the
 * view in a private field. unbind reverses this once: it nulls every field it set on the activity,
 * removes the ten listeners and drops the kept views.
 */
package com.fendaria.lovepettalk.mvp.ui.doctor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.DraggableImageView;
import com.fendaria.lovepettalk.widget.PriceView;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set by the constructor and nulled by unbind,
   * so a null value means the bindings have been cleared.
   */
  private DoctorDetailActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view. The nine view fields below
   * follow the same pattern for the other clickable views.
   */
  private View backView;

  private View shareView;

  private View toolbarFollowView;

  private View followView;

  private View wordInquiryView;

  private View videoInquiryView;

  private View vipView;

  private View remindImageView;

  private View remindTextView;

  private View serverView;

  @UiThread
  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs the raw View both for the cast and for attaching
    // its listener.
    View view;
    // findRequiredView throws when source has no view with this id. The descriptive string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against the field's declared type before assigning it.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Each anonymous listener captures the final target parameter and forwards to the same
    // onClick. The activity must therefore tell the views apart by clickedView, typically by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and cast in
    // one call. No reference is kept here because there is no listener to remove later.
    target.tvToolbarName = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_name, "field 'tvToolbarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_follow, "field 'ivToolbarFollow' and method 'onClick'");
    target.ivToolbarFollow = Utils.castView(view, R.id.iv_toolbar_follow, "field 'ivToolbarFollow'", ImageView.class);
    toolbarFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_doctor_number = Utils.findRequiredViewAsType(source, R.id.tv_doctor_number, "field 'tv_doctor_number'", TextView.class);
    target.rivDoctor = Utils.findRequiredViewAsType(source, R.id.riv_doctor, "field 'rivDoctor'", NiceImageView.class);
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorLevel = Utils.findRequiredViewAsType(source, R.id.tv_doctor_level, "field 'tvDoctorLevel'", TextView.class);
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onClick'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvDoctorDes = Utils.findRequiredViewAsType(source, R.id.tv_doctor_des, "field 'tvDoctorDes'", TextView.class);
    target.rvGoodAt = Utils.findRequiredViewAsType(source, R.id.rv_good_at, "field 'rvGoodAt'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_word_inquiry, "field 'flWordInquiry' and method 'onClick'");
    target.flWordInquiry = Utils.castView(view, R.id.fl_word_inquiry, "field 'flWordInquiry'", FrameLayout.class);
    wordInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivWordInquiry = Utils.findRequiredViewAsType(source, R.id.iv_word_inquiry, "field 'ivWordInquiry'", ImageView.class);
    // The layout must use the PriceView widget for this id, or the typed lookup throws.
    target.tvWordInquiryPrice = Utils.findRequiredViewAsType(source, R.id.tv_word_inquiry_price, "field 'tvWordInquiryPrice'", PriceView.class);
    target.ivWordInquiryStatus = Utils.findRequiredViewAsType(source, R.id.iv_word_inquiry_status, "field 'ivWordInquiryStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_video_inquiry, "field 'flVideoInquiry' and method 'onClick'");
    target.flVideoInquiry = Utils.castView(view, R.id.fl_video_inquiry, "field 'flVideoInquiry'", FrameLayout.class);
    videoInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivVideoInquiry = Utils.findRequiredViewAsType(source, R.id.iv_video_inquiry, "field 'ivVideoInquiry'", ImageView.class);
    target.tvVideoInquiryPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_inquiry_price, "field 'tvVideoInquiryPrice'", PriceView.class);
    target.ivVideoInquiryStatus = Utils.findRequiredViewAsType(source, R.id.iv_video_inquiry_status, "field 'ivVideoInquiryStatus'", ImageView.class);
    // The field and id names, including the trailing underscore, are used as they stand and must
    // match the activity and layout exactly.
    target.tv_video_inquiry_ = Utils.findRequiredViewAsType(source, R.id.tv_video_inquiry_, "field 'tv_video_inquiry_'", TextView.class);
    target.tv_word_inquiry = Utils.findRequiredViewAsType(source, R.id.tv_word_inquiry, "field 'tv_word_inquiry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remind, "field 'ivRemind' and method 'onClick'");
    target.ivRemind = Utils.castView(view, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
    remindImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onClick'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    remindTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The div_server id fills the draggableImageView field. Its kept reference is serverView,
    // which unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.div_server, "field 'draggableImageView' and method 'onClick'");
    target.draggableImageView = Utils.castView(view, R.id.div_server, "field 'draggableImageView'", DraggableImageView.class);
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The scroll view and background image are bound only as fields, so any scroll or image
    // behaviour lives in the activity.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.doctor_detail_bg = Utils.findRequiredViewAsType(source, R.id.doctor_detail_bg, "field 'doctor_detail_bg'", ImageView.class);
    target.goodDirection = Utils.findRequiredViewAsType(source, R.id.tv_good_at_direction, "field 'goodDirection'", TextView.class);
    target.inquiryService = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_service, "field 'inquiryService'", TextView.class);
    // Final lookup. Once it succeeds, every field the activity expects from this binding is
    // non-null.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'statusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the target field can be cleared before the activity's fields are
    // reset.
    DoctorDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so duplicate teardown shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view hierarchy. Code in the
    // activity that runs after unbind must not touch these views.
    target.ivBack = null;
    target.ivShare = null;
    target.tvToolbarName = null;
    target.ivToolbarFollow = null;
    target.tv_doctor_number = null;
    target.rivDoctor = null;
    target.rl_toolbar = null;
    target.tvDoctorName = null;
    target.tvDoctorLevel = null;
    target.ivCertification = null;
    target.ivFollow = null;
    target.tvDoctorDes = null;
    target.rvGoodAt = null;
    target.flWordInquiry = null;
    target.ivWordInquiry = null;
    target.tvWordInquiryPrice = null;
    target.ivWordInquiryStatus = null;
    target.flVideoInquiry = null;
    target.ivVideoInquiry = null;
    target.tvVideoInquiryPrice = null;
    target.ivVideoInquiryStatus = null;
    target.tv_video_inquiry_ = null;
    target.tv_word_inquiry = null;
    target.tvVip = null;
    target.ivRemind = null;
    target.tvRemind = null;
    target.draggableImageView = null;
    target.scrollView = null;
    target.doctor_detail_bg = null;
    target.goodDirection = null;
    target.inquiryService = null;
    target.statusView = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target. The kept references are then dropped so this binding holds no views either.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    toolbarFollowView.setOnClickListener(null);
    toolbarFollowView = null;
    followView.setOnClickListener(null);
    followView = null;
    wordInquiryView.setOnClickListener(null);
    wordInquiryView = null;
    videoInquiryView.setOnClickListener(null);
    videoInquiryView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    remindImageView.setOnClickListener(null);
    remindImageView = null;
    remindTextView.setOnClickListener(null);
    remindTextView = null;
    // Last clickable view to be detached. Its listener is removed like the others, and the binding
    // then holds no view or activity references at all.
    serverView.setOnClickListener(null);
    serverView = null;
  }
}
