/*
 * Binds VideoChatInComingFragment's public view fields to the views in its layout and clears them
 * again. The constructor looks up each id under the source view and assigns it with a type check.
 * unbind releases the fragment and nulls every bound field, so each instance can be unbound only
 * once.
 */
package com.fendaria.lovepettalk.mvp.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lovepettalk.R;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

public class VideoChatInComingFragment_ViewBinding implements Unbinder {
  private VideoChatInComingFragment target;

  @UiThread
  public VideoChatInComingFragment_ViewBinding(VideoChatInComingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is of
    // another type, so binding either fills every field or fails.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", AVChatSurfaceViewRenderer.class);
    target.rivDoctor = Utils.findRequiredViewAsType(source, R.id.riv_doctor, "field 'rivDoctor'", RoundImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvHangup = Utils.findRequiredViewAsType(source, R.id.tv_hangup, "field 'tvHangup'", TextView.class);
    target.ivHangup = Utils.findRequiredViewAsType(source, R.id.iv_hangup, "field 'ivHangup'", ImageView.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    target.ivAccept = Utils.findRequiredViewAsType(source, R.id.iv_accept, "field 'ivAccept'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatInComingFragment target = this.target;
    // A repeated unbind throws because the first call already dropped the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.rivDoctor = null;
    target.tvDoctorName = null;
    target.tvHangup = null;
    target.ivHangup = null;
    target.tvAccept = null;
    target.ivAccept = null;
  }
}
