/*
 * Binds LoginActivity's views in the Butter Knife style. The constructor looks up each BindView id
 * in a source view and stores the typed view in the matching public field. unbind nulls every
 * field and refuses a second call, so the activity is not held after tear-down. The one-argument
 * constructor uses the window's decor view as the source, so it has to run after the content view
 * is set.
 */
package com.fendaria.lovepettalk.mvp.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lib.widget.toolbar.SToolbar;
import com.fendaria.lovepettalk.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view holds the whole content layout, so every id below is searched in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view has another type; the quoted field
    // name is used in that error.
    target.stlTitle = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'stlTitle'", SToolbar.class);
    target.xetPhone = Utils.findRequiredViewAsType(source, R.id.xet_phone, "field 'xetPhone'", XEditText.class);
    target.stvCode = Utils.findRequiredViewAsType(source, R.id.stv_code, "field 'stvCode'", SuperTextView.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wetchat, "field 'ivWechat'", ImageView.class);
    target.llyXieyi = Utils.findRequiredViewAsType(source, R.id.lly_xieyi, "field 'llyXieyi'", LinearLayout.class);
    target.llyPrimy = Utils.findRequiredViewAsType(source, R.id.lly_primy, "field 'llyPrimy'", LinearLayout.class);
    target.videoViewVontainer = Utils.findRequiredViewAsType(source, R.id.video_view_container, "field 'videoViewVontainer'", FrameLayout.class);
    target.xetTestCode = Utils.findRequiredViewAsType(source, R.id.xet_test_code, "field 'xetTestCode'", XEditText.class);
    target.cbRule = Utils.findRequiredViewAsType(source, R.id.cb_rule, "field 'cbRule'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields, so this binding no longer
    // refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlTitle = null;
    target.xetPhone = null;
    target.stvCode = null;
    target.llyBottom = null;
    target.tvRule = null;
    target.ivWechat = null;
    target.llyXieyi = null;
    target.llyPrimy = null;
    target.videoViewVontainer = null;
    target.xetTestCode = null;
    target.cbRule = null;
  }
}
