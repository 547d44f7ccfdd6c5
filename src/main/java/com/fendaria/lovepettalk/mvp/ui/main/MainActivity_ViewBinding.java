/*
 * Binds MainActivity's five layout views into its public fields when constructed and nulls them
 * again on unbind, so the activity's view fields are valid only between those two calls.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.NoScrollViewPager;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.BottomNavigationView;
import com.fendaria.lovepettalk.widget.IndexGuideView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // With no explicit root, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View source) {
    this.activity = activity;
    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    activity.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoScrollViewPager.class);
    activity.ctabNav = Utils.findRequiredViewAsType(source, R.id.ctab_nav, "field 'ctabNav'", BottomNavigationView.class);
    activity.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    activity.guideView = Utils.findRequiredViewAsType(source, R.id.guideView, "field 'guideView'", IndexGuideView.class);
    activity.index_createAddImg = Utils.findRequiredViewAsType(source, R.id.index_createAddImgs, "field 'index_createAddImg'", ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity activity = this.activity;
    // Unbinding a second time throws, because the first call dropped the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.vpPager = null;
    activity.ctabNav = null;
    activity.rlRoot = null;
    activity.guideView = null;
    activity.index_createAddImg = null;
  }
}
