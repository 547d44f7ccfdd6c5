/*
 * Shows the hot-sale goods list with an optional horizontal row of ads as its header. initData
 * asks the presenter for ads and goods, and the presenter answers through showAdList, showHotView,
 * showEmpty or onError. Each of those finishes the pull-to-refresh. goodsList is shared with
 * specialAreaAdapter, so it is changed in place and then followed by notifyDataSetChanged. Pulling
 * to refresh runs initData again. Every completed load marks that there is no more data, so the
 * list is a single page.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AdsBean;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.bean.MallHomeGoodsBean;
import com.fendaria.lovepettalk.mvp.contract.SpecialContract;
import com.fendaria.lovepettalk.mvp.present.HotSpecialPresent;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter.HotSaleAdAdapter;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter.SpecialAreaAdapter;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.sidebar.EmptyFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆款专区
 */
@CreatePresenter(presenter = {HotSpecialPresent.class})
public class ShoppingMallHotSaleActivity extends BaseTActivity implements SpecialContract.HotSpecialView {

  @PresenterVariable
  public HotSpecialPresent hotSpecialPresent;
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.recycler_view)
  public RecyclerView recyclerView;
  @BindView(R.id.base_status_view)
  public MultipleStatusView base_status_view;
  // Backing list of specialAreaAdapter; it is only cleared and refilled, never reassigned, so the
  // adapter keeps seeing the current goods.
  private List<MallHomeGoodsBean> goodsList = new ArrayList<>();
  private SpecialAreaAdapter specialAreaAdapter;
  private RecyclerView adRecyclerView;
  // headView is inflated at most once, and adRecyclerView and adBgView are found inside it at that
  // time.
  private View headView,adBgView;

  @Override
  public void initStatusBar() {
    ImmersionBar.with(this)
        .statusBarColor(R.color.colorPrimary)
        .fitsSystemWindows(true)
        .statusBarDarkFont(true)
        .keyboardEnable(true)
        .init();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_shop_mall_hot_sale;
  }

  @Override
  public void initViewsAndEvents(Bundle savedInstanceState) {
    initView();
  }

  private void initView() {
    // Hands the bound status view to the base class field mBaseStatusView.
    mBaseStatusView = base_status_view;
    specialAreaAdapter = new SpecialAreaAdapter(goodsList);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(specialAreaAdapter);
    specialAreaAdapter.setOnItemClickListener((adapter, view, position) -> {
      // A tap is ignored whenever CommonUtil.isFastClick(500) returns true.
      if (CommonUtil.isFastClick(500)) {
        return;
      }
      // Skips positions outside goodsList; with 3 goods, position 3 opens nothing.
      if (goodsList.size() > position) {
        MallHomeGoodsBean homeGoodsBean = goodsList.get(position);
        if(homeGoodsBean != null){
          String goodsId =homeGoodsBean.getGoodsId();
          // Adding an empty string turns the recommend id into a String before it is reported.
          PetCommonUtil.requestClickReport(homeGoodsBean.getRecommendId()+"","","2");
          Intent intent = new Intent(this, ShoppingMallGoodDetailActivity.class);
          intent.putExtra("goodsId", goodsId);
          startActivity(intent);
        }
      }
    });

    // The lambda parameter shadows the refreshLayout field; both refer to the same layout here.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      initData();
    });

    // Load-more is switched on with an EmptyFooter, and the footer follows the last item once
    // no-more-data is set. The load callbacks set that flag every time.
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setRefreshFooter(new EmptyFooter(this));
    refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
  }

  @Override
  public void initData() {
    // Two separate requests; their callbacks may arrive in either order, and either one can finish
    // the refresh.
    hotSpecialPresent.getAdList();
    hotSpecialPresent.getHotSpecialArea();
  }

  @Override
  public void onError(int code, String errorMsg) {
    super.onError(code, errorMsg);
    // Without finishRefresh, the pull-to-refresh indicator would keep spinning after a failed
    // request.
    refreshLayout.finishRefresh();
  }

  @Override
  public void showAdList(AdsBean ads) {
    // A null result leaves any existing header exactly as it was.
    if (ads==null){
      return;
    }

    final List<AdsListBean> list = ads.getList();
    // The first non-null result inflates the header and adds it to the adapter; later results
    // reuse the same views.
    if (headView == null) {
      headView = LayoutInflater.from(this).inflate(R.layout.layout_hot_sale_ad_head, null);
      adRecyclerView = headView.findViewById(R.id.rv_ad);
      adBgView=headView.findViewById(R.id.view_bg);
      specialAreaAdapter.addHeaderView(headView);
    }
    // A null or empty ad list hides the ad row and shows the background view in its place.
    if (list == null || list.size() ==0 ){
      adRecyclerView.setVisibility(View.GONE);
      adBgView.setVisibility(View.VISIBLE);
    }else {
      adRecyclerView.setVisibility(View.VISIBLE);
      adBgView.setVisibility(View.GONE);
      // A new adapter is built on every call. Its click listener closes over this call's list, so
      // clicks index the ads currently shown.
      BaseQuickAdapter adAdapter = new HotSaleAdAdapter(list);
      adRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      adRecyclerView.setAdapter(adAdapter);
      adAdapter.setOnItemClickListener((adapter, view, position) -> {
        if (CommonUtil.isFastClick(500)) {
          return;
        }
        if (position < list.size()) {
          PetCommonUtil.startAdsToIndicateActivity(this, false, list.get(position));
        }
      });
    }
    // Sets the same headView again as the adapter header; on the first call it was already added
    // just above.
    specialAreaAdapter.setHeaderView(headView);
  }

  @Override
  public void showEmpty() {
    super.showEmpty();
    refreshLayout.finishRefresh();
    // Clearing the list removes goods left over from an earlier successful load.
    goodsList.clear();
    specialAreaAdapter.notifyDataSetChanged();
    refreshLayout.setNoMoreData(true);
  }

  @Override
  public void showHotView(int action, List<MallHomeGoodsBean> hotSpecialAlbums) {
    // Replaces the loading view that getHotSpecialArea showed on subscribe.
    showContent();
    refreshLayout.finishRefresh();
    goodsList.clear();
    // hotSpecialAlbums must not be null, because addAll throws on a null collection.
    goodsList.addAll(hotSpecialAlbums);
    specialAreaAdapter.notifyDataSetChanged();
    // Marking no-more-data after each load leaves the footer in its end state, because the whole
    // list arrives in one response.
    refreshLayout.setNoMoreData(true);
  }
}
