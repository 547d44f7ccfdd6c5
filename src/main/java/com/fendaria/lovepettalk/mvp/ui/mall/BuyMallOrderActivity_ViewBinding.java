/*
 * Wires a BuyMallOrderActivity to its layout. The constructor looks up each required view by id,
 * stores it into the activity's fields, and sends clicks on the address block, the two payment
 * rows and the buy button to the activity's single onClick. Views that only carry a click listener
 * are kept in this object's own fields so that unbind can detach them later. The constructor must
 * run after the layout is set, and unbind may run only once because a second call throws.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fendaria.lovepettalk.widget.PriceView;

/**
 * Holds the target only between construction and unbind, so a null target marks the binding as
 * already cleared.
 */
public class BuyMallOrderActivity_ViewBinding implements Unbinder {
  private BuyMallOrderActivity target;

  /**
   * These four views are kept here only so that unbind can remove their click listeners, because
   * the activity has no fields for them.
   */
  private View constlAddressView;
  private View llWechatCheckView;
  private View llAlipayCheckView;
  private View stvBuyView;

  @UiThread
  public BuyMallOrderActivity_ViewBinding(BuyMallOrderActivity target) {
    // Views are searched from the window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyMallOrderActivity_ViewBinding(final BuyMallOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type. A renamed or removed view therefore breaks binding when the
    // screen opens, rather than failing later on a null field.
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverMobile = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile, "field 'tvReceiverMobile'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.rcyGoods = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'rcyGoods'", RecyclerView.class);
    target.tvTotalCoast = Utils.findRequiredViewAsType(source, R.id.tv_total_coast, "field 'tvTotalCoast'", PriceView.class);
    target.tvFreightCoast = Utils.findRequiredViewAsType(source, R.id.tv_freight_coast, "field 'tvFreightCoast'", PriceView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", PriceView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", XEditText.class);
    target.tvActuallyCost = Utils.findRequiredViewAsType(source, R.id.tv_actually_cost, "field 'tvActuallyCost'", PriceView.class);
    target.tvTvActuallyCostNum = Utils.findRequiredViewAsType(source, R.id.tv_tv_actually_cost_num, "field 'tvTvActuallyCostNum'", TextView.class);
    target.stvCost = Utils.findRequiredViewAsType(source, R.id.stv_cost, "field 'stvCost'", PriceView.class);
    target.llyBuyCost = Utils.findRequiredViewAsType(source, R.id.lly_buy_cost, "field 'llyBuyCost'", LinearLayout.class);
    target.constlBuy = Utils.findRequiredViewAsType(source, R.id.constl_buy, "field 'constlBuy'", ConstraintLayout.class);
    target.llyRemark = Utils.findRequiredViewAsType(source, R.id.lly_remark, "field 'llyRemark'", LinearLayout.class);
    target.ivWechatCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'ivWechatCheck'", ImageView.class);
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    target.supplierName_tv = Utils.findRequiredViewAsType(source, R.id.supplierName_tv, "field 'supplierName_tv'", TextView.class);
    // One local variable is reused for all four click targets, and each view is saved in its own
    // field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.constl_address, "method 'onClick'");
    constlAddressView = view;
    // The debouncing listener drops further clicks until the main thread runs its next posted
    // task, so a fast double tap reaches onClick once. All four targets call the same method,
    // which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_check, "method 'onClick'");
    llWechatCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_check, "method 'onClick'");
    llAlipayCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_buy, "method 'onClick'");
    stvBuyView = view;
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
    // The target is read and then nulled before anything else, so a second unbind throws instead
    // of repeating the teardown.
    BuyMallOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so that the activity no longer holds its views after teardown.
    target.tvReceiverName = null;
    target.tvReceiverMobile = null;
    target.tvReceiverAddress = null;
    target.rcyGoods = null;
    target.tvTotalCoast = null;
    target.tvFreightCoast = null;
    target.tvDiscount = null;
    target.tvRemark = null;
    target.tvActuallyCost = null;
    target.tvTvActuallyCostNum = null;
    target.stvCost = null;
    target.llyBuyCost = null;
    target.constlBuy = null;
    target.llyRemark = null;
    target.ivWechatCheck = null;
    target.ivAlipayCheck = null;
    target.supplierName_tv = null;

    // The anonymous listeners capture target, so removing them cuts the path from these views back
    // to the activity.
    constlAddressView.setOnClickListener(null);
    constlAddressView = null;
    llWechatCheckView.setOnClickListener(null);
    llWechatCheckView = null;
    llAlipayCheckView.setOnClickListener(null);
    llAlipayCheckView = null;
    stvBuyView.setOnClickListener(null);
    stvBuyView = null;
  }
}
