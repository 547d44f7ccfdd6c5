/*
 * Binds the order list screen's toolbar, tab strip and pager into the MallOrderListActivity fields
 * marked with BindView, and clears them again on unbind.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.tablayout.CommonTabLayout;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class MallOrderListActivity_ViewBinding implements Unbinder {
  private MallOrderListActivity target;

  @UiThread
  public MallOrderListActivity_ViewBinding(MallOrderListActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderListActivity_ViewBinding(MallOrderListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails binding with an exception that names the
    // field.
    target.stlTitle = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'stlTitle'", ToolbarView.class);
    target.ctlTabs = Utils.findRequiredViewAsType(source, R.id.ctl_tabs, "field 'ctlTabs'", CommonTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderListActivity target = this.target;
    // Only the first unbind succeeds; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlTitle = null;
    target.ctlTabs = null;
    target.vpContent = null;
  }
}
