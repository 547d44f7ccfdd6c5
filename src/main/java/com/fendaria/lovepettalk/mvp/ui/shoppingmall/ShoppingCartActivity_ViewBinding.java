/*
 * Connects the shopping-cart screen's views to the activity's fields and sends clicks on five of
 * them to the activity's single onClick handler. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type, and attaches debounced click listeners. It also
 * keeps the five clickable views so that unbind can detach their listeners later. unbind reverses
 * all of this, and calling it a second time throws.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

import android.view.View;
import android.widget.CheckBox;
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
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings have already been cleared.
   */
  private ShoppingCartActivity target;

  /**
   * This and the next four fields keep the clickable views only so that unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View ivBackView;

  private View tvEditView;

  private View tvClearGoodsView;

  private View cbAllView;

  private View stvSettleView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Searches from the window's decor view, so the content view must already be set; otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // For clickable views, the lookup and the cast are done separately so the raw view can be kept
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread resets
    // its shared gate, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same onClick, which must tell the views apart by the clicked
        // view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_goods, "field 'tvClearGoods' and method 'onClick'");
    target.tvClearGoods = Utils.castView(view, R.id.tv_clear_goods, "field 'tvClearGoods'", TextView.class);
    tvClearGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvInvalidGodds = Utils.findRequiredViewAsType(source, R.id.rv_invalid_goods, "field 'rvInvalidGodds'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_settle, "field 'stvSettle' and method 'onClick'");
    target.stvSettle = Utils.castView(view, R.id.stv_settle, "field 'stvSettle'", SuperTextView.class);
    stvSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llInvalid = Utils.findRequiredViewAsType(source, R.id.ll_invalid, "field 'llInvalid'", RelativeLayout.class);
    // The remaining fields are plain lookups with no listener, so unbind only needs to null them.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tip_supplier = Utils.findRequiredViewAsType(source, R.id.tip_supplier, "field 'tip_supplier'", TextView.class);
    target.price_yun = Utils.findRequiredViewAsType(source, R.id.price_yun, "field 'price_yun'", TextView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.base_status_view = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'base_status_view'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // Clearing twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails at the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after they are unbound.
    target.refreshLayout = null;
    target.rlBg = null;
    target.ivBack = null;
    target.tvEdit = null;
    target.rvCart = null;
    target.tvClearGoods = null;
    target.rvInvalidGodds = null;
    target.rlBottom = null;
    target.cbAll = null;
    target.tvPayMoney = null;
    target.stvSettle = null;
    target.llInvalid = null;
    target.tv_number = null;
    target.tip_supplier = null;
    target.price_yun = null;
    target.ll_price = null;
    target.base_status_view = null;

    // Each anonymous listener refers to the target, so removing it breaks the view's reference to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvClearGoodsView.setOnClickListener(null);
    tvClearGoodsView = null;
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    stvSettleView.setOnClickListener(null);
    stvSettleView = null;
  }
}
