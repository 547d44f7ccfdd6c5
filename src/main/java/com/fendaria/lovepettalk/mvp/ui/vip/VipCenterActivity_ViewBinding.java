/*
 * Connects VipCenterActivity's view fields to the views in its layout and sends clicks on the two
 * tabs, the open button and the back icon to the activity's onClick. The constructor does every
 * lookup at once, and unbind reverses it by nulling the fields and removing the listeners. The
 * clickable views are also kept here because unbind needs them after the activity's fields are
 * cleared. The back icon has no field on the activity at all.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  private View vipSuperTv;

  private View vipNormalTv;

  private View openVipTv;

  private View ivBack;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // The one-argument form looks views up from the window's decor view, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and its
    // message names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rvVip'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.vip_title_rl = Utils.findRequiredViewAsType(source, R.id.vip_title_rl, "field 'vip_title_rl'", RelativeLayout.class);
    target.vip_info_tv = Utils.findRequiredViewAsType(source, R.id.vip_info_tv, "field 'vip_info_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_super_tv, "field 'vip_super_tv' and method 'onClick'");
    target.vip_super_tv = Utils.castView(view, R.id.vip_super_tv, "field 'vip_super_tv'", TextView.class);
    vipSuperTv = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already handled;
    // onClick adds its own 500 ms guard on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_normal_tv, "field 'vip_normal_tv' and method 'onClick'");
    target.vip_normal_tv = Utils.castView(view, R.id.vip_normal_tv, "field 'vip_normal_tv'", TextView.class);
    vipNormalTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip_tv, "field 'open_vip_tv' and method 'onClick'");
    target.open_vip_tv = Utils.castView(view, R.id.open_vip_tv, "field 'open_vip_tv'", SuperTextView.class);
    openVipTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvVip = null;
    target.statusView = null;
    target.llTop = null;
    target.vip_title_rl = null;
    target.vip_info_tv = null;
    target.vip_super_tv = null;
    target.vip_normal_tv = null;
    target.open_vip_tv = null;

    vipSuperTv.setOnClickListener(null);
    vipSuperTv = null;
    vipNormalTv.setOnClickListener(null);
    vipNormalTv = null;
    openVipTv.setOnClickListener(null);
    openVipTv = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
