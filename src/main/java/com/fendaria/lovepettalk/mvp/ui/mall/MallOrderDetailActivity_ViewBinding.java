/*
 * Connects the mall order detail screen's views to a MallOrderDetailActivity and sends the clicks
 * of five views to the activity's single onClick method. The constructor finds each view under a
 * source root and stores it in the matching activity field. For the refund button, buy button,
 * logistics block and the two payment choice rows, it also attaches a debounced click listener.
 * Those five clicked views are kept in private fields of this binding so unbind can detach their
 * listeners after nulling the activity's fields. Construction must come before unbind, and unbind
 * may run only once.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.MyRecycleView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lib.widget.textview.MediumBoldTextView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.widget.PriceView;

public class MallOrderDetailActivity_ViewBinding implements Unbinder {
  private MallOrderDetailActivity target;

  /**
   * Holds the refund button so unbind can remove the listener set on it; the other four View
   * fields below do the same for their own clickable view.
   */
  private View refundView;

  private View buyView;

  private View logisticsView;

  private View wechatCheckView;

  private View alipayCheckView;

  @UiThread
  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target) {
    // Binds against the activity's whole window by using its decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it and call its onClick.
   */
  @UiThread
  public MallOrderDetailActivity_ViewBinding(final MallOrderDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, fails binding with an
    // exception that quotes the field description.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusAttention = Utils.findRequiredViewAsType(source, R.id.tv_status_attention, "field 'tvStatusAttention'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", MediumBoldTextView.class);
    target.tvReceiverMobile = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile, "field 'tvReceiverMobile'", MediumBoldTextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.rcyGoods = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'rcyGoods'", MyRecycleView.class);
    // Clickable views are fetched untyped first because the same object is needed three ways: cast
    // into the activity field, kept in refundView for unbind, and given the listener.
    View view = Utils.findRequiredView(source, R.id.stv_refund, "field 'stvRefund' and method 'onClick'");
    target.stvRefund = Utils.castView(view, R.id.stv_refund, "field 'stvRefund'", SuperTextView.class);
    refundView = view;
    // The debouncing listener forwards a click to doClick and ignores clicks that arrive in quick
    // succession, so a fast double tap on refund does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view to the same onClick, so that view, for example
        // its id, is the only thing the activity can use to tell them apart.
        target.onClick(p0);
      }
    });
    target.llyGoods = Utils.findRequiredViewAsType(source, R.id.lly_goods, "field 'llyGoods'", LinearLayout.class);
    target.tvTotalCoast = Utils.findRequiredViewAsType(source, R.id.tv_total_coast, "field 'tvTotalCoast'", PriceView.class);
    target.tvFreightCoast = Utils.findRequiredViewAsType(source, R.id.tv_freight_coast, "field 'tvFreightCoast'", PriceView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", PriceView.class);
    target.tvActuallyCost = Utils.findRequiredViewAsType(source, R.id.tv_actually_cost, "field 'tvActuallyCost'", PriceView.class);
    target.tvActuallyCostNum = Utils.findRequiredViewAsType(source, R.id.tv_tv_actually_cost_num, "field 'tvActuallyCostNum'", TextView.class);
    target.tvOrderRemarks = Utils.findRequiredViewAsType(source, R.id.tv_order_remarks, "field 'tvOrderRemarks'", TextView.class);
    target.llyOrderRemarks = Utils.findRequiredViewAsType(source, R.id.lly_order_remarks, "field 'llyOrderRemarks'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.llyOrderNo = Utils.findRequiredViewAsType(source, R.id.lly_order_no, "field 'llyOrderNo'", LinearLayout.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
    target.llyOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.lly_order_create_time, "field 'llyOrderCreateTime'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llyPayTime = Utils.findRequiredViewAsType(source, R.id.lly_pay_time, "field 'llyPayTime'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llyPayType = Utils.findRequiredViewAsType(source, R.id.lly_pay_type, "field 'llyPayType'", LinearLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.llyDeliveryTime = Utils.findRequiredViewAsType(source, R.id.lly_delivery_time, "field 'llyDeliveryTime'", LinearLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.llyFinishTime = Utils.findRequiredViewAsType(source, R.id.lly_finish_time, "field 'llyFinishTime'", LinearLayout.class);
    target.tvClosedTime = Utils.findRequiredViewAsType(source, R.id.tv_closed_time, "field 'tvClosedTime'", TextView.class);
    target.llyClosedTime = Utils.findRequiredViewAsType(source, R.id.lly_closed_time, "field 'llyClosedTime'", LinearLayout.class);
    target.llyContainer = Utils.findRequiredViewAsType(source, R.id.lly_container, "field 'llyContainer'", LinearLayout.class);
    target.stvCost = Utils.findRequiredViewAsType(source, R.id.stv_cost, "field 'stvCost'", PriceView.class);
    target.llyBuyCost = Utils.findRequiredViewAsType(source, R.id.lly_buy_cost, "field 'llyBuyCost'", LinearLayout.class);
    // Uses the same pattern as the refund button: the view is cast into stvBuy, kept in buyView
    // for unbind, and given a listener.
    View view2 = Utils.findRequiredView(source, R.id.stv_buy, "field 'stvBuy' and method 'onClick'");
    target.stvBuy = Utils.castView(view2, R.id.stv_buy, "field 'stvBuy'", SuperTextView.class);
    buyView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.constlBuy = Utils.findRequiredViewAsType(source, R.id.constl_buy, "field 'constlBuy'", ConstraintLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivWechatCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'ivWechatCheck'", ImageView.class);
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'llPay'", LinearLayout.class);
    target.ivLoveStamp = Utils.findRequiredViewAsType(source, R.id.iv_love_stamp, "field 'ivLoveStamp'", ImageView.class);
    target.supplierName_tv = Utils.findRequiredViewAsType(source, R.id.supplierName_tv, "field 'supplierName_tv'", TextView.class);
    // The logistics include is bound as a plain View with no cast, so any view type at that id is
    // accepted; it also gets a listener and is kept in logisticsView.
    View view3 = Utils.findRequiredView(source, R.id.include_logistics, "field 'mIncludeLogistics' and method 'onClick'");
    target.mIncludeLogistics = view3;
    logisticsView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address include gets no listener, so it is not among the views that unbind detaches.
    target.mIncludeAddress = Utils.findRequiredView(source, R.id.include_delivery_address, "field 'mIncludeAddress'");
    // The WeChat and Alipay rows have no activity field and exist here only to route clicks; the
    // first local variable is reused to hold each of them in turn.
    view = Utils.findRequiredView(source, R.id.ll_wechat_check, "method 'onClick'");
    wechatCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_check, "method 'onClick'");
    alipayCheckView = view;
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
    MallOrderDetailActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, including the clickable ones, so the
    // activity stops referencing its views.
    target.tvStatus = null;
    target.tvStatusAttention = null;
    target.tvExpressNo = null;
    target.tvReceiverName = null;
    target.tvReceiverMobile = null;
    target.tvReceiverAddress = null;
    target.rcyGoods = null;
    target.stvRefund = null;
    target.llyGoods = null;
    target.tvTotalCoast = null;
    target.tvFreightCoast = null;
    target.tvDiscount = null;
    target.tvActuallyCost = null;
    target.tvActuallyCostNum = null;
    target.tvOrderRemarks = null;
    target.llyOrderRemarks = null;
    target.tvOrderNo = null;
    target.llyOrderNo = null;
    target.tvOrderCreateTime = null;
    target.llyOrderCreateTime = null;
    target.tvPayTime = null;
    target.llyPayTime = null;
    target.tvPayType = null;
    target.llyPayType = null;
    target.tvDeliveryTime = null;
    target.llyDeliveryTime = null;
    target.tvFinishTime = null;
    target.llyFinishTime = null;
    target.tvClosedTime = null;
    target.llyClosedTime = null;
    target.llyContainer = null;
    target.stvCost = null;
    target.llyBuyCost = null;
    target.stvBuy = null;
    target.constlBuy = null;
    target.mStatusView = null;
    target.scrollView = null;
    target.ivWechatCheck = null;
    target.ivAlipayCheck = null;
    target.llPay = null;
    target.ivLoveStamp = null;
    target.supplierName_tv = null;
    target.mIncludeLogistics = null;
    target.mIncludeAddress = null;

    // Each listener captures target, so removing the listeners keeps the views from holding the
    // activity after unbind. The View fields are then nulled so this binding holds no views
    // either.
    refundView.setOnClickListener(null);
    refundView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    wechatCheckView.setOnClickListener(null);
    wechatCheckView = null;
    alipayCheckView.setOnClickListener(null);
    alipayCheckView = null;
  }
}
