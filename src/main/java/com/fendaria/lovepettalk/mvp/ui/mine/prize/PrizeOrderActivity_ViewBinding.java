/*
 * Binds the prize order screen's views to the activity's fields and routes clicks on the address
 * row, the submit button and the express tracking link to the activity's onClick. The constructor
 * finds each view by id under a root view, failing with the quoted field name if one is missing.
 * It keeps the three clickable views so unbind can detach their listeners. unbind may run only
 * once: it clears the target reference first, then every field and listener.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.prize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.ToolbarView;

public class PrizeOrderActivity_ViewBinding implements Unbinder {
  private PrizeOrderActivity target;

  /**
   * Kept only so unbind can remove this listener; the activity field holds the same view.
   */
  private View addressView;

  /**
   * The tracking link has no activity field, so this is the only reference kept to it.
   */
  private View expressCodeDetailView;

  private View sureView;

  @UiThread
  public PrizeOrderActivity_ViewBinding(PrizeOrderActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeOrderActivity_ViewBinding(final PrizeOrderActivity target, View source) {
    this.target = target;

    View view;
    target.base_status_view = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'base_status_view'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.address_view, "field 'address_view' and method 'onClick'");
    target.address_view = view;
    addressView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier one is
    // still being handled. doClick passes the tapped view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stl_title = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'stl_title'", ToolbarView.class);
    target.riv_cover = Utils.findRequiredViewAsType(source, R.id.riv_cover, "field 'riv_cover'", ImageView.class);
    target.add_address = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'add_address'", TextView.class);
    target.address_group = Utils.findRequiredViewAsType(source, R.id.address_group, "field 'address_group'", Group.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverMobile = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile, "field 'tvReceiverMobile'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.goodImage = Utils.findRequiredViewAsType(source, R.id.goodImage, "field 'goodImage'", NiceImageView.class);
    target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", TextView.class);
    target.good_price = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'good_price'", TextView.class);
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.expressCode = Utils.findRequiredViewAsType(source, R.id.expressCode, "field 'expressCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_sure, "field 'stv_sure' and method 'onClick'");
    // The view is first looked up untyped so the listener can be attached, then cast with a check
    // that names the field if the type is wrong.
    target.stv_sure = Utils.castView(view, R.id.stv_sure, "field 'stv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.express_group = Utils.findRequiredViewAsType(source, R.id.express_group, "field 'express_group'", Group.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    // Looked up only to attach its click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.express_code_detail, "method 'onClick'");
    expressCodeDetailView = view;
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
    PrizeOrderActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity keeps no view references after
    // unbinding.
    target.base_status_view = null;
    target.address_view = null;
    target.stl_title = null;
    target.riv_cover = null;
    target.add_address = null;
    target.address_group = null;
    target.tvReceiverName = null;
    target.tvReceiverMobile = null;
    target.tvReceiverAddress = null;
    target.goodImage = null;
    target.good_name = null;
    target.good_price = null;
    target.order_status = null;
    target.order_time = null;
    target.expressCode = null;
    target.stv_sure = null;
    target.express_group = null;
    target.iv_more = null;

    // Removing the listeners stops the views from calling back into the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    expressCodeDetailView.setOnClickListener(null);
    expressCodeDetailView = null;
  }
}
