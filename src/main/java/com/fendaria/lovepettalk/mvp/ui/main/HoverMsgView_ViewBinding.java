/*
 * Fills HoverMsgView's four view fields from a root view and clears them again in unbind(). A
 * missing id or a wrong widget type throws during construction, and a second unbind() throws.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lib.widget.textview.MediumBoldTextView;
import com.fendaria.lovepettalk.R;

public class HoverMsgView_ViewBinding implements Unbinder {
  private HoverMsgView target;

  @UiThread
  public HoverMsgView_ViewBinding(HoverMsgView target) {
    // The view itself is the search root, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public HoverMsgView_ViewBinding(HoverMsgView target, View source) {
    this.target = target;

    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MediumBoldTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoverMsgView target = this.target;
    // target is nulled right after this check, so a repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvDetail = null;
  }
}
