/*
 * Looks up each required view of a MineFragment's layout inside the given root view, casts it to
 * the type of the matching fragment field and stores it there. Taps on nine of those views all go
 * to the fragment's single onClickS handler. Each view that gets a listener is also kept in a
 * field of this object, so unbind can detach it later. Construction must happen on the UI thread
 * after the fragment's layout exists, and unbind releases everything and may run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;

/**
 * Held only until unbind, which treats a null target as the sign that the bindings were already
 * cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of the nine ...View fields keeps a view that had a listener attached, so unbind can still
   * reach it after the fragment's own field is nulled; tvLoginRegisterView is the only one with no
   * matching fragment field.
   */
  private View ivSettingView;

  private View ivHeadView;

  private View tvNameView;

  private View tvPhoneView;

  private View tvAllOrderView;

  private View infoMoreView;

  private View rlNoticeView;

  private View rlVipView;

  private View tvLoginRegisterView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredView fails with an exception when the id is not under source; the description
    // string names the field and method that needed the view, so the error points at them.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClickS'");
    fragment.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener drops a further click on any debounced view until the main thread
    // has run the reset it posts, so two quick taps on different views do not both reach onClickS.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClickS'");
    fragment.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", NiceImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClickS'");
    fragment.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClickS'");
    fragment.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickS(p0);
      }
    });
    // Views bound through findRequiredViewAsType get no listener, so no extra field is kept and
    // unbind only clears the fragment's reference.
    fragment.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    fragment.stvButton = Utils.findRequiredViewAsType(source, R.id.stv_button, "field 'stvButton'", ImageView.class);
    fragment.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    fragment.stvLoginRegister = Utils.findRequiredViewAsType(source, R.id.stv_login_register, "field 'stvLoginRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onClickS'");
    fragment.tvAllOrder = Utils.castView(view, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    tvAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickS(p0);
      }
    });
    fragment.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    fragment.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rvMine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.info_more, "field 'info_more' and method 'onClickS'");
    fragment.info_more = Utils.castView(view, R.id.info_more, "field 'info_more'", ImageView.class);
    infoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickS(p0);
      }
    });
    fragment.stvUnreadNoticeNum = Utils.findRequiredViewAsType(source, R.id.stv_unread_notice_num, "field 'stvUnreadNoticeNum'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onClickS'");
    fragment.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onClickS'");
    fragment.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickS(p0);
      }
    });
    fragment.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    fragment.vip_image = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'vip_image'", ImageView.class);
    fragment.mineName = Utils.findRequiredViewAsType(source, R.id.mineName, "field 'mineName'", TextView.class);
    // tv_login_register is looked up only for its click and is assigned to no fragment field;
    // stvLoginRegister is a different view with the id stv_login_register.
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onClickS'");
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickS(p0);
      }
    });
  }

  /**
   * Clears every fragment field set in the constructor, then detaches and drops each listener
   * view.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of reaching the
    // view fields that were already set to null.
    this.target = null;

    target.ivSetting = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvVip = null;
    target.stvButton = null;
    target.tvText = null;
    target.stvLoginRegister = null;
    target.tvAllOrder = null;
    target.rvOrder = null;
    target.rvMine = null;
    target.info_more = null;
    target.stvUnreadNoticeNum = null;
    target.rlNotice = null;
    target.rlVip = null;
    target.tvOrder = null;
    target.vip_image = null;
    target.mineName = null;

    // The listeners are removed as well as the references, because each anonymous listener
    // captures the fragment and would keep it reachable for as long as the view lives.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvAllOrderView.setOnClickListener(null);
    tvAllOrderView = null;
    infoMoreView.setOnClickListener(null);
    infoMoreView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
  }
}
