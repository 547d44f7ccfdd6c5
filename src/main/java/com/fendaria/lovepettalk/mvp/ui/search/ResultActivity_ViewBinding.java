/*
 * Binds ResultActivity's five view fields to views looked up by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. Each lookup is
 * required and typed, so a missing or wrongly typed view fails at bind time with the field name in
 * the message. unbind may run only once: it drops its target reference first and throws if it is
 * called again.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.XEditText;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.index_magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.xetSearch = Utils.findRequiredViewAsType(source, R.id.xet_search, "field 'xetSearch'", XEditText.class);
    target.mult_status_view = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'mult_status_view'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the exception rather than clear the
    // fields twice.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.ivBack = null;
    target.xetSearch = null;
    target.mult_status_view = null;
  }
}
