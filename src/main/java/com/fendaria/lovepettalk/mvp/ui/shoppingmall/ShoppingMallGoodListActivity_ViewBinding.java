/*
 * Binds the views of the goods list screen into the fields of a ShoppingMallGoodListActivity and
 * wires seven views to its single onClick method. The constructor first looks up each view by id;
 * where a view also needs a click handler, it keeps that view in a private field so unbind can
 * detach the listener later. Each listener is debounced and passes the clicked view to
 * target.onClick, so the activity's own method has to tell the seven sources apart. unbind nulls
 * the target's fields, removes each listener and clears the held views, and a second call throws.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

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
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 商品列表界面
 */
public class ShoppingMallGoodListActivity_ViewBinding implements Unbinder {
  private ShoppingMallGoodListActivity target;

  /**
   * These seven views are held only so unbind can remove their listeners; views bound with no
   * click handler are not stored here.
   */
  private View ivSearchView;
  private View stvSearchView;
  private View tvComprehensiveView;
  private View tvSalesVolumeView;
  private View tvPriceView;
  private View ivBackView;
  private View llFilterView;

  /**
   * Looks views up in the window's decor view, so the activity must have set its content view
   * before this binding is built.
   */
  @UiThread
  public ShoppingMallGoodListActivity_ViewBinding(ShoppingMallGoodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingMallGoodListActivity_ViewBinding(ShoppingMallGoodListActivity target,
      View source) {
    this.target = target;

    target.xetSearch = Utils.findRequiredViewAsType(source, R.id.xet_search, "field 'xetSearch'", XEditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // For a view that needs both a field and a click handler, the view is found first and then
    // cast, so a single lookup serves both uses. The description names both the field and the
    // method, so a lookup failure tells which of the two depended on this id.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener drops clicks that come in too quickly after one another before it
    // calls doClick. The inner class captures the target directly, which is why unbind must detach
    // the listener to drop that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_search, "field 'stvSearch' and method 'onClick'");
    target.stvSearch = Utils.castView(view, R.id.stv_search, "field 'stvSearch'", SuperTextView.class);
    stvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'tvComprehensive' and method 'onClick'");
    target.tvComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    tvComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales_volume, "field 'tvSalesVolume' and method 'onClick'");
    target.tvSalesVolume = Utils.castView(view, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    tvSalesVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price arrow icons are bound only as fields and get no listener; a price tap comes in
    // through tvPrice below.
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'ivPriceDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.base_status_view, "field 'statusView'", MultipleStatusView.class);
    // The back button and the filter row are bound only for clicks and are not stored in fields of
    // the activity, so only their views are held here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onClick'");
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Run this once, while the activity is being torn down; afterwards its view fields are null and
   * its listeners are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallGoodListActivity target = this.target;
    // Clearing this.target right after the check means a second unbind throws rather than running
    // on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xetSearch = null;
    target.rlSearch = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.stvSearch = null;
    target.tvComprehensive = null;
    target.tvSalesVolume = null;
    target.ivPriceUp = null;
    target.ivPriceDown = null;
    target.tvPrice = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llTab = null;
    target.statusView = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    stvSearchView.setOnClickListener(null);
    stvSearchView = null;
    tvComprehensiveView.setOnClickListener(null);
    tvComprehensiveView = null;
    tvSalesVolumeView.setOnClickListener(null);
    tvSalesVolumeView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
