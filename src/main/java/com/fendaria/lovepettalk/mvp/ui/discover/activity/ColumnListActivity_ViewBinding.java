/*
 * Binds ColumnListActivity's annotated fields to views found under a root view and routes clicks
 * on the two back icons to its onClick. The binding keeps the activity and both clicked views so
 * unbind can null every field and detach the listeners. unbind may run only once per binding.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ColumnListActivity_ViewBinding implements Unbinder {
  private ColumnListActivity target;

  private View backView;
  private View backOneView;

  @UiThread
  public ColumnListActivity_ViewBinding(ColumnListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnListActivity_ViewBinding(final ColumnListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or of another type; the quoted field
    // name appears in that error.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.index_magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlTitleTop = Utils.findRequiredViewAsType(source, R.id.rl_title_top, "field 'rlTitleTop'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvTitle'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", NiceImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.base_status_view = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'base_status_view'", MultipleStatusView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    // Both back icons share the activity's onClick through DebouncingOnClickListener; the views
    // are kept so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_one, "method 'onClick'");
    backOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnListActivity target = this.target;
    // target is cleared right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.rlTitleTop = null;
    target.rlTop = null;
    target.tvTitle = null;
    target.iv_photo = null;
    target.tvTopTitle = null;
    target.tv_content = null;
    target.base_status_view = null;
    target.llEmpty = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    backView.setOnClickListener(null);
    backView = null;
    backOneView.setOnClickListener(null);
    backOneView = null;
  }
}
