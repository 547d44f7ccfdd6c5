/*
 * Binds the fragment's five view fields. The constructor finds each view by id in source and
 * stores it on the target fragment, and unbind sets all five back to null.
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

public class VideoChatOutgoingFragment_ViewBinding implements Unbinder {
  private VideoChatOutgoingFragment target;

  @UiThread
  public VideoChatOutgoingFragment_ViewBinding(VideoChatOutgoingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, so a layout
    // without one of these ids fails here.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", AVChatSurfaceViewRenderer.class);
    target.rivDoctor = Utils.findRequiredViewAsType(source, R.id.riv_doctor, "field 'rivDoctor'", RoundImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvHangup = Utils.findRequiredViewAsType(source, R.id.tv_hangup, "field 'tvHangup'", TextView.class);
    target.ivHangup = Utils.findRequiredViewAsType(source, R.id.iv_hangup, "field 'ivHangup'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatOutgoingFragment target = this.target;
    // target is cleared on the first unbind, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.rivDoctor = null;
    target.tvDoctorName = null;
    target.tvHangup = null;
    target.ivHangup = null;
  }
}
