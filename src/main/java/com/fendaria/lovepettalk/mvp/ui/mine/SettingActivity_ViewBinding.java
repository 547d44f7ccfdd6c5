/*
 * Connects SettingActivity's annotated view fields to views in its layout and sends taps on
 * thirteen views to the activity's onClick. A view that is both a field and a click target is
 * fetched once, cast, assigned and kept. The five legal and permission rows are click targets only
 * and get no field. unbind undoes all of this once: it clears the target reference, nulls every
 * field it set and removes each listener it attached.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.roundview.RoundImageView;
import com.fendaria.lovepettalk.R;

/**
 * target is non-null until unbind; each View field holds one click target only so that its
 * listener can be removed.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View personalInfoView;

  private View addressView;

  private View wechatView;

  private View cleanView;

  private View feedbackView;

  private View aboutView;

  private View cancellationView;

  private View loginOutView;

  private View userXieYiView;

  private View userYinsiView;

  private View userPermissionView;

  private View perMsgListView;

  private View thirdListView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A field-only lookup throws, naming the field, if the id is missing or the view has the wrong
    // type.
    target.ivPet = Utils.findRequiredViewAsType(source, R.id.iv_pet, "field 'ivPet'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, with a description naming
    // both; castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_personal_info, "field 'tvPersonalInfo' and method 'onClick'");
    target.tvPersonalInfo = Utils.castView(view, R.id.tv_personal_info, "field 'tvPersonalInfo'", TextView.class);
    // Kept so that unbind can remove this listener.
    personalInfoView = view;
    // Every listener here forwards to the same target.onClick, which switches on the view id, so
    // the layout id alone decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clean, "field 'llClean' and method 'onClick'");
    target.llClean = Utils.castView(view, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedBack' and method 'onClick'");
    target.llFeedBack = Utils.castView(view, R.id.ll_feedback, "field 'llFeedBack'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onClick'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancellation, "field 'llCancellation' and method 'onClick'");
    target.llCancellation = Utils.castView(view, R.id.ll_cancellation, "field 'llCancellation'", LinearLayout.class);
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no field for ll_userXieYi, so only the view is kept, to remove its listener
    // later; the next four rows work the same way.
    view = Utils.findRequiredView(source, R.id.ll_userXieYi, "method 'onClick'");
    userXieYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userYinsi, "method 'onClick'");
    userYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userPermission, "method 'onClick'");
    userPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_perMsgList, "method 'onClick'");
    perMsgListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thirdList, "method 'onClick'");
    thirdListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code in the activity that runs late must check for null fields, as
    // refreshCacheSize does for tvClean.
    target.ivPet = null;
    target.tvName = null;
    target.llInfo = null;
    target.tvPersonalInfo = null;
    target.llMobile = null;
    target.tvMobile = null;
    target.llAddress = null;
    target.tvAccount = null;
    target.llWechat = null;
    target.tvWechat = null;
    target.llClean = null;
    target.tvClean = null;
    target.llFeedBack = null;
    target.llAbout = null;
    target.llCancellation = null;
    target.tvLoginOut = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    userXieYiView.setOnClickListener(null);
    userXieYiView = null;
    userYinsiView.setOnClickListener(null);
    userYinsiView = null;
    userPermissionView.setOnClickListener(null);
    userPermissionView = null;
    perMsgListView.setOnClickListener(null);
    perMsgListView = null;
    thirdListView.setOnClickListener(null);
    thirdListView = null;
  }
}
