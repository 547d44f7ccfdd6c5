/*
 * Wires the fifteen @BindView fields of OpenVipActivity to their layout views, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor fills each field through Utils.findRequiredViewAsType, which fails with
 * an exception naming the field if the id is missing or has the wrong type. unbind nulls the
 * target reference and every field, and a second call throws IllegalStateException.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.PriceView;

public class OpenVipActivity_ViewBinding implements Unbinder {
  private OpenVipActivity target;

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target, View source) {
    this.target = target;

    // Each lookup's third argument names the field in the exception message if that view is absent
    // or has the wrong type.
    target.linearOrdinary = Utils.findRequiredViewAsType(source, R.id.linear_ordinary, "field 'linearOrdinary'", LinearLayout.class);
    target.tvOrdinaryPrice = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_price, "field 'tvOrdinaryPrice'", PriceView.class);
    target.tvOrdinaryTime = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_time, "field 'tvOrdinaryTime'", TextView.class);
    target.linearSuper = Utils.findRequiredViewAsType(source, R.id.linear_super, "field 'linearSuper'", LinearLayout.class);
    target.tvSuperPrice = Utils.findRequiredViewAsType(source, R.id.tv_super_price, "field 'tvSuperPrice'", PriceView.class);
    target.tvSuperTime = Utils.findRequiredViewAsType(source, R.id.tv_super_time, "field 'tvSuperTime'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.stvOpen = Utils.findRequiredViewAsType(source, R.id.stv_open, "field 'stvOpen'", SuperTextView.class);
    target.ivWechatCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'ivWechatCheck'", ImageView.class);
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    target.llWechatCheck = Utils.findRequiredViewAsType(source, R.id.ll_wechat_check, "field 'llWechatCheck'", LinearLayout.class);
    target.llAlipayCheck = Utils.findRequiredViewAsType(source, R.id.ll_alipay_check, "field 'llAlipayCheck'", LinearLayout.class);
    target.tv_ordinary_vip = Utils.findRequiredViewAsType(source, R.id.tv_ordinary_vip, "field 'tv_ordinary_vip'", TextView.class);
    target.tv_super_vip = Utils.findRequiredViewAsType(source, R.id.tv_super_vip, "field 'tv_super_vip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.linearOrdinary = null;
    target.tvOrdinaryPrice = null;
    target.tvOrdinaryTime = null;
    target.linearSuper = null;
    target.tvSuperPrice = null;
    target.tvSuperTime = null;
    target.ivCheck = null;
    target.tvAgreement = null;
    target.stvOpen = null;
    target.ivWechatCheck = null;
    target.ivAlipayCheck = null;
    target.llWechatCheck = null;
    target.llAlipayCheck = null;
    target.tv_ordinary_vip = null;
    target.tv_super_vip = null;
  }
}
