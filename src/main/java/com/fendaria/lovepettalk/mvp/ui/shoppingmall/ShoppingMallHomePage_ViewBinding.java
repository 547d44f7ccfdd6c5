/*
 * Binds a ShoppingMallHomePage to the views found under a source view, storing each one in a field
 * of the target and sending clicks on four of them to target.onClicks. Two of the clicked views
 * (search_image and stv_search) are bound only for clicks and get no field on the target. The
 * constructor runs once per binding, and unbind then clears every field and listener it set. After
 * that the binding is spent, and a second unbind throws.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingMallHomePage_ViewBinding implements Unbinder {
  private ShoppingMallHomePage target;

  /**
   * Holds the same view as target.rlShopCart, so unbind can still remove its click listener after
   * the target field has been nulled.
   */
  private View viewRlShopCart;

  /**
   * stv_search has no field on the target, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View viewStvSearch;

  private View viewSearchImage;

  private View viewTvText;

  /**
   * Every required lookup fails with an exception naming the quoted field or method when its id is
   * absent from source. castView also fails when the view found is not of the requested type.
   */
  @UiThread
  public ShoppingMallHomePage_ViewBinding(final ShoppingMallHomePage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_shop_cart, "field 'rlShopCart' and method 'onClicks'");
    target.rlShopCart = Utils.castView(view, R.id.rl_shop_cart, "field 'rlShopCart'", RelativeLayout.class);
    viewRlShopCart = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewJin = Utils.findRequiredViewAsType(source, R.id.rv_jingang, "field 'recyclerViewJin'", RecyclerView.class);
    target.ivShoppingCar = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'ivShoppingCar'", ImageView.class);
    target.stvCartNum = Utils.findRequiredViewAsType(source, R.id.stv_cart_num, "field 'stvCartNum'", SuperTextView.class);
    target.multStatusView = Utils.findRequiredViewAsType(source, R.id.mult_status_view, "field 'multStatusView'", MultipleStatusView.class);
    // tv_text is handled like rl_shop_cart: it becomes a field on the target and is also a click
    // source for onClicks.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onClicks'");
    target.tv_text = Utils.castView(view, R.id.tv_text, "field 'tv_text'", TextView.class);
    viewTvText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'll_top'", RelativeLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'topView'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.mallName = Utils.findRequiredViewAsType(source, R.id.mallName, "field 'mallName'", TextView.class);
    // Click-only binding: the view is looked up so a listener can be attached, but nothing is
    // assigned on the target.
    view = Utils.findRequiredView(source, R.id.search_image, "method 'onClicks'");
    viewSearchImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_search, "method 'onClicks'");
    viewStvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding, and only after the constructor has finished.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallHomePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the exception above instead
    // of nulling fields twice.
    this.target = null;

    target.rlShopCart = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.recyclerViewJin = null;
    target.ivShoppingCar = null;
    target.stvCartNum = null;
    target.multStatusView = null;
    target.tv_text = null;
    target.ll_top = null;
    target.topView = null;
    target.nestedScrollView = null;
    target.ll_empty = null;
    target.mallName = null;

    // Listeners are removed through the stored references rather than the target's fields, which
    // are already null here or never existed for the search views.
    viewRlShopCart.setOnClickListener(null);
    viewRlShopCart = null;
    viewTvText.setOnClickListener(null);
    viewTvText = null;
    viewSearchImage.setOnClickListener(null);
    viewSearchImage = null;
    viewStvSearch.setOnClickListener(null);
    viewStvSearch = null;
  }
}
