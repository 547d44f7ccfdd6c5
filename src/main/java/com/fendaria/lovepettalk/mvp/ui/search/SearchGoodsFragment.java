/*
 * Shows goods search results for one keyword in a two-column grid with pull-to-refresh and
 * load-more. A fresh search first fetches the mall logo through PetCommonUtil.checkShowLogo. Only
 * its callback, onLogoLoaded, resets to page 1 and asks the presenter. Load-more asks the
 * presenter directly and derives the page from how many rows are held. Server items are converted
 * into the adapter's item type before they are stored. The isRefreshing flag decides whether a
 * result replaces or extends goodsList, and showEmpty reads it too.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.RecomGoodsBean;
import com.fendaria.lovepettalk.bean.SearchGoodsListBean;
import com.fendaria.lovepettalk.mvp.adapter.RecomGoodsAdapter;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.present.GoodsResultPresent;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodDetailActivity;
import com.fendaria.lovepettalk.utils.GridDividerItemDecoration;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页-商品列表
 */
@CreatePresenter(presenter = {GoodsResultPresent.class})
public class SearchGoodsFragment extends BaseTFragment implements SearchContract.GoodsSearchResultView
{
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.status_view)
  public MultipleStatusView statusView;
  @BindView(R.id.rv_result)
  public RecyclerView rvResult;
  private RecomGoodsAdapter goodsAdapter;
  // Backing list shared with the adapter. Click positions index straight into it, and each change
  // needs notifyDataSetChanged.
  private final List<RecomGoodsBean> goodsList = new ArrayList<>();

  // True means the next result replaces the list, false means it is appended. It is reset to true
  // only inside onLogoLoaded.
  private boolean isRefreshing = true;
  private int page = 1;
  private final int pageSize = 18;
  @PresenterVariable
  public GoodsResultPresent goodsPresenter;
  private String keyword="";

  // Marks no more data as well, so load-more stays off until a result with total above the row
  // count re-enables it.
  @Override
  public void onError(final int errorCode, final String msg)
  {
    showErrorViews();
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMoreWithNoMoreData();
  }


  public static SearchGoodsFragment newInstance(String keyWord)
  {
    SearchGoodsFragment resultFragment = new SearchGoodsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("keyWord", keyWord);
    resultFragment.setArguments(bundle);
    return resultFragment;
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_goods_result;
  }

  @Override
  public void onLazyAfterView()
  {
    // The argument is used only when no keyword was stored earlier through setKeyWords.
    if (TextUtils.isEmpty(keyword) && getArguments() != null)
    {
      keyword = getArguments().getString("keyWord");
    }
    mBaseStatusView = statusView;
    goodsAdapter = new RecomGoodsAdapter(goodsList);
    // Two columns, with a one-unit divider in the line colour between cells.
    rvResult.setLayoutManager(new GridLayoutManager(mContext, 2));
    GridDividerItemDecoration divider = new GridDividerItemDecoration(1, getResources().getColor(R.color.line_color_));
    rvResult.addItemDecoration(divider);
    rvResult.setAdapter(goodsAdapter);
    goodsAdapter.setOnItemClickListener((adapter, view, position) -> onGoodsItemClick(adapter, view, position));
    refreshLayout.setOnRefreshListener(refreshListener);
    refreshLayout.setOnLoadMoreListener(loadMoreListener);
    requestData();
  }

  @Override
  public void requestData()
  {
    // With no keyword nothing happens, so refreshData has to end the spinner itself.
    if (TextUtils.isEmpty(keyword)) return;
    // The search is deferred until the logo callback runs. Until then, page and isRefreshing keep
    // their previous values.
    PetCommonUtil.checkShowLogo(logoUrl -> {
      onLogoLoaded(logoUrl);
    });
  }
  // Stores the keyword and starts a search. setKeyWords only stores it.
  public void setKeyWord(String keyWords)
  {
    keyword = keyWords;
    requestData();
  }

  public void setKeyWords(String keyWords)
  {
    keyword = keyWords;
  }
  public OnRefreshListener refreshListener = layout ->
  {
    refreshData(layout);
  };

  // When connected, the spinner is ended by setResultData or onError. It is finished here only if
  // requestData made no request.
  private void refreshData(RefreshLayout refreshLayout)
   {
     if (NetworkUtils.isConnected())
     {
       requestData();
       if (TextUtils.isEmpty(keyword)) refreshLayout.finishRefresh();
     }
     else
     {
       ToastUtils.showShort("网络未连接，请检查后重试");
       refreshLayout.finishRefresh();
     }
   }

  public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener()
  {
    @Override
    public void onLoadMore(@NonNull RefreshLayout lay)
    {
      if(NetworkUtils.isConnected())
      {
        // Integer division picks the page after the last full one. With 36 rows, 36 / 18 + 1 = 3;
        // with 20 rows, 20 / 18 + 1 = 2.
        page = goodsList.size() / pageSize + 1;
        isRefreshing = false;
        goodsPresenter.requestSearch(keyword, 2, "0", "0", page, pageSize);
      }
      else
      {
        ToastUtils.showShort("网络未连接，请检查后重试");
        lay.finishLoadMore();
      }
    }
  };

  @Override
  public void setResultData(int total, List<SearchGoodsListBean> goods)
  {
    // convertGoods returns an empty list for null input, so the code below needs no null checks.
    List<RecomGoodsBean> goodses = convertGoods(goods);
    if (isRefreshing)
    {
      goodsList.clear();
      refreshLayout.finishRefresh();
    }
    // Checked before adding. The empty view appears only when the new page is empty and no rows
    // are held.
    if (goodses.size() == 0 && goodsList.isEmpty()){
      showEmpty();
    }else {
      showContent();
    }
    goodsList.addAll(goodses);
    goodsAdapter.notifyDataSetChanged();
    // With total 40 and 36 rows held, load-more stays on; once 40 are held, paging ends.
    if (total > goodsList.size())
    {
      refreshLayout.setNoMoreData(false);
      refreshLayout.finishLoadMore();
    }
    else
    {
      refreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  // Maps each search item to the adapter's type, keeping id, name, sales and goods type. The image
  // comes from PetCommonUtil.getFirstStr of goodsImageUrl, and originalPrice becomes price.
  private List<RecomGoodsBean> convertGoods(List<SearchGoodsListBean> data)
  {
    List<RecomGoodsBean> res = new ArrayList<>();
    if (data == null) return res;
    for (SearchGoodsListBean searchGoodsListBean:data
         )
    {
      RecomGoodsBean item = new RecomGoodsBean();
      item.goodsId = searchGoodsListBean.goodsId;
      item.goodsName = searchGoodsListBean.goodsName;
      item.goodsImage = PetCommonUtil.getFirstStr(searchGoodsListBean.goodsImageUrl);
      item.goodsSales = searchGoodsListBean.sales;
      item.price = searchGoodsListBean.originalPrice;
      item.goodType = searchGoodsListBean.goodType;
      res.add(item);
    }
    return res;
  }

  private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position)
  {
    // Ignores rapid repeat taps so the detail screen opens once, with only the goods id as extra.
    if (CommonUtil.isFastClick()) return;
    RecomGoodsBean goods = goodsList.get(position);
    Intent intent = new Intent();
    intent.setClass(mContext, ShoppingMallGoodDetailActivity.class);
    intent.putExtra("goodsId", goods.goodsId);
    startActivity(intent);
  }

  // Runs as the logo callback. It gives the logo to the adapter, then starts a replacing search
  // from page 1 with the fixed second argument 2.
  private void onLogoLoaded(String logoUrl)
  {
    goodsAdapter.setMallLogoUrl(logoUrl);
    page = 1;
    isRefreshing = true;
    goodsPresenter.requestSearch(keyword, 2, "0", "0", page, pageSize);
  }

  // Outside the early return, this shows the no-results view, clears the list and ends both
  // refresh and load-more.
  @Override
  public void showEmpty()
  {
    // An empty load-more page only ends paging; rows already shown stay.
    if (!isRefreshing && !goodsList.isEmpty())
    {
      refreshLayout.finishLoadMoreWithNoMoreData();
      return;
    }
    showEmptyView(PetCommonUtil.getEmptyView(mContext, "未搜索到任何结果", R.mipmap.search_empty, "", null));
    goodsList.clear();
    if (goodsAdapter != null) goodsAdapter.notifyDataSetChanged();
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMoreWithNoMoreData();
  }
}
