/*
 * Binds the views of the goods detail screen into the fields of a ShoppingMallGoodDetailActivity
 * and clears them again on unbind. The one-argument constructor looks the views up in the activity
 * window's decor view, and the two-argument constructor does the lookups in any given root view.
 * Each field is set once when the binding is built and set back to null in unbind, which may run
 * only once per binding.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;

/**
 * 商品详情
 */
public class ShoppingMallGoodDetailActivity_ViewBinding implements Unbinder {
  private ShoppingMallGoodDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every required lookup below fails.
   */
  @UiThread
  public ShoppingMallGoodDetailActivity_ViewBinding(ShoppingMallGoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Only fields are bound here and no listeners, so unbind has nothing to detach besides the field
   * references.
   */
  @UiThread
  public ShoppingMallGoodDetailActivity_ViewBinding(ShoppingMallGoodDetailActivity target,
      View source) {
    this.target = target;

    // A required lookup fails with an exception that names the quoted field when the id is missing
    // from the layout or the view has another type, so a layout change shows up here at bind time.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.tipsLl, "field 'tipsLl'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.tvShopCart = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart, "field 'tvShopCart'", TextView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.stvNone = Utils.findRequiredViewAsType(source, R.id.stv_none, "field 'stvNone'", SuperTextView.class);
    target.stvCartNum = Utils.findRequiredViewAsType(source, R.id.stv_cart_num, "field 'stvCartNum'", SuperTextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.flWbContainer = Utils.findRequiredViewAsType(source, R.id.fl_wb_container, "field 'flWbContainer'", FrameLayout.class);
    target.titleTips = Utils.findRequiredViewAsType(source, R.id.titleTips, "field 'titleTips'", TextView.class);
    target.contentTips = Utils.findRequiredViewAsType(source, R.id.contentTips, "field 'contentTips'", TextView.class);
  }

  /**
   * The activity still exists after this runs, but all sixteen bound view fields are null, so code
   * that runs afterwards must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallGoodDetailActivity target = this.target;
    // Guards against a second unbind: the target is cleared right after this check, so a repeated
    // call throws instead of running quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.rlBg = null;
    target.tipsLl = null;
    target.rlBottom = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvCustomerService = null;
    target.tvShopCart = null;
    target.tvAddCart = null;
    target.tvBuy = null;
    target.stvNone = null;
    target.stvCartNum = null;
    target.llBottom = null;
    target.flWbContainer = null;
    target.titleTips = null;
    target.contentTips = null;
  }
}
