/*
 * Binds VideoChatCallingFragment's public view fields to the views in its layout and clears them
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

import com.fendaria.lovepettalk.R;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

public class VideoChatCallingFragment_ViewBinding implements Unbinder {
  private VideoChatCallingFragment target;

  @UiThread
  public VideoChatCallingFragment_ViewBinding(VideoChatCallingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a field is never silently left null.
    target.bigPreview = Utils.findRequiredViewAsType(source, R.id.big_preview, "field 'bigPreview'", AVChatSurfaceViewRenderer.class);
    target.smallPreview = Utils.findRequiredViewAsType(source, R.id.small_preview, "field 'smallPreview'", AVChatSurfaceViewRenderer.class);
    target.tvRemainderTime = Utils.findRequiredViewAsType(source, R.id.tv_remainder_time, "field 'tvRemainderTime'", TextView.class);
    target.tvHangup = Utils.findRequiredViewAsType(source, R.id.tv_hangup, "field 'tvHangup'", TextView.class);
    target.ivHangup = Utils.findRequiredViewAsType(source, R.id.iv_hangup, "field 'ivHangup'", ImageView.class);
    target.tvSwitchCamera = Utils.findRequiredViewAsType(source, R.id.tv_switch_camera, "field 'tvSwitchCamera'", TextView.class);
    target.ivSwitchCamera = Utils.findRequiredViewAsType(source, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatCallingFragment target = this.target;
    // A second call throws because the first call cleared the fragment reference; the fields are
    // nulled only after that reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigPreview = null;
    target.smallPreview = null;
    target.tvRemainderTime = null;
    target.tvHangup = null;
    target.ivHangup = null;
    target.tvSwitchCamera = null;
    target.ivSwitchCamera = null;
  }
}
