/*
 * Connects SearchCancelView to the views it inflated into itself. It looks up each field by id,
 * assigns it, and sends taps on tv_cancel, iv_back and iv_delete to onViewClicked through
 * DebouncingOnClickListener. The three clickable views are kept in fields so that unbind can
 * remove their listeners as well as null the target's fields. The target is dropped on the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.XEditText;
import com.fendaria.lovepettalk.R;

public class SearchCancelView_ViewBinding implements Unbinder {
  private SearchCancelView target;

  private View tvCancelClick;
  private View backClickView;
  private View deleteClickView;

  @UiThread
  public SearchCancelView_ViewBinding(SearchCancelView target) {
    // The view is its own root, because its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public SearchCancelView_ViewBinding(SearchCancelView target, View source) {
    this.target = target;

    target.xetSearch = Utils.findRequiredViewAsType(source, R.id.xet_search, "field 'xetSearch'", XEditText.class);
    View view;
    // findRequiredView fails when the id is absent, and the text names the field and the method
    // for that failure.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    // Each click listener forwards the tapped view to onViewClicked, which chooses the action by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constlHistroy = Utils.findRequiredViewAsType(source, R.id.constl_histroy, "field 'constlHistroy'", ConstraintLayout.class);
    target.rlRootSearch = Utils.findRequiredViewAsType(source, R.id.rl_root_search, "field 'rlRootSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.mRlTest = Utils.findRequiredViewAsType(source, R.id.mRlTest, "field 'mRlTest'", RelativeLayout.class);
    // iv_delete has no field on the target. It is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCancelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xetSearch = null;
    target.tvCancel = null;
    target.constlHistroy = null;
    target.rlRootSearch = null;
    target.ivBack = null;
    target.rvHot = null;
    target.llHot = null;
    target.mRlTest = null;

    // Removing the listeners stops these views from calling into a target whose fields are now
    // null.
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
