/*
 * Shows doctor search results for one keyword as a vertical list with pull-to-refresh and
 * load-more. The keyword comes from the fragment arguments, setKeyWord or setKeyWords. requestData
 * asks the presenter for page 1. Load-more works out the next page from how many rows are already
 * held. The presenter answers through setResultData or onError. The isRefreshing flag they share
 * decides whether a result replaces or extends doctorList, and showEmpty reads the same flag.
 * setResultData updates the adapter that onLazyAfterView creates.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.present.DorcotrResultPresent;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.doctor.DoctorListAdapter;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页-医生列表
 */
@CreatePresenter(presenter = {DorcotrResultPresent.class})
public class SearchDorctorFragment extends BaseTFragment implements SearchContract.DorcotrSearchResultView
{
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.status_view)
  public MultipleStatusView statusView;
  @BindView(R.id.rv_result)
  public RecyclerView rvResult;
  private DoctorListAdapter doctorAdapter;
  // Backing list handed to the adapter, so every change must be followed by notifyDataSetChanged,
  // and click positions index straight into it.
  private final List<DoctorListBean> doctorList = new ArrayList<>();

  // True means the next result replaces the list, false means it is appended. requestData sets it
  // to true and load-more sets it to false.
  private boolean isRefreshing = true;
  private int page = 1;
  // Used both as the request size and as the divisor that derives the next page number on
  // load-more.
  private final int pageSize = 18;
  @PresenterVariable
  public DorcotrResultPresent resultPresenter;
  private String keyword = "";

  // Besides showing the error view, this marks no more data. Load-more stays off until a later
  // result whose total exceeds the row count calls setNoMoreData(false).
  @Override
  public void onError(final int errorCode, final String msg)
  {
    showErrorViews();
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMoreWithNoMoreData();
  }

  // The keyword is stored under "keyWord". onLazyAfterView reads it back only if no keyword was
  // set earlier.
  public static SearchDorctorFragment newInstance(String keyWord)
  {
    SearchDorctorFragment resultFragment = new SearchDorctorFragment();
    Bundle bundle = new Bundle();
    bundle.putString("keyWord", keyWord);
    resultFragment.setArguments(bundle);
    return resultFragment;
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_result;
  }

  @Override
  public void onLazyAfterView()
  {
    // A keyword already stored through setKeyWords takes precedence over the argument.
    if (TextUtils.isEmpty(keyword) && getArguments() != null)
    {
      keyword = getArguments().getString("keyWord");
    }
    mBaseStatusView = statusView;
    rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
    doctorAdapter = new DoctorListAdapter(doctorList);
    doctorAdapter.setIsSearch(true);
    rvResult.setAdapter(doctorAdapter);
    doctorAdapter.setOnItemClickListener((adapter, view, position) -> onDoctorItemClick(adapter, view, position));
    refreshLayout.setOnRefreshListener(refreshListener);
    refreshLayout.setOnLoadMoreListener(loadMoreListener);
    requestData();
  }

  @Override
  public void requestData()
  {
    // With no keyword nothing is requested, so no callback will end a running refresh; refreshData
    // ends it itself.
    if (TextUtils.isEmpty(keyword)) return;
    page = 1;
    isRefreshing = true;
    // Always page 1. The fixed second argument is 1 here, while the goods fragment passes 2.
    resultPresenter.requestSearch(keyword, 1, "0", "0", page, pageSize);
  }
  // Stores the keyword and searches at once. setKeyWords below only stores it for the next
  // request.
  public void setKeyWord(String keyWords)
  {
    keyword = keyWords;
    requestData();
  }

  public void setKeyWords(String keyWords)
  {
    keyword = keyWords;
  }
  public OnRefreshListener refreshListener = this :: refreshData;

  // When connected, the spinner is normally ended by setResultData or onError. It is finished here
  // only when requestData returned without asking anything.
  private void refreshData( RefreshLayout refreshLayout)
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
        // Integer division gives the page after the last full one. With 36 rows, 36 / 18 + 1 = 3;
        // with 20 rows, 20 / 18 + 1 = 2.
        page = doctorList.size() / pageSize + 1;
        isRefreshing = false;
        resultPresenter.requestSearch(keyword, 1, "0", "0", page, pageSize);
      }
      else
      {
        ToastUtils.showShort("网络未连接，请检查后重试");
        lay.finishLoadMore();
      }
    }
  };

  @Override
  public void setResultData(int total, List<DoctorListBean> doctors)
  {
    // A refresh drops the old rows before the new page is added.
    if (isRefreshing)
    {
      doctorList.clear();
      refreshLayout.finishRefresh();
    }
    // This is checked before the new rows are added. It is true only when the page is empty and
    // nothing is held, for example when a refresh returns no doctors.
    if ((doctors == null || doctors.size()==0) && doctorList.isEmpty()){
      showEmpty();
    }else {
      showContent();
    }
    if (doctors != null) doctorList.addAll(doctors);
    doctorAdapter.notifyDataSetChanged();
    // Compares the server total with the rows held. With total 40 and 36 rows, load-more stays on;
    // with 40 rows, paging ends.
    if (total > doctorList.size())
    {
      refreshLayout.setNoMoreData(false);
      refreshLayout.finishLoadMore();
    }
    else
    {
      refreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  private void onDoctorItemClick(BaseQuickAdapter adapter, View view, int position)
  {
    // Rapid repeat taps are ignored so the detail screen does not open twice.
    if (CommonUtil.isFastClick()) return;
    DoctorListBean doctor = doctorList.get(position);
    Bundle bundle = new Bundle();
    bundle.putString("doctorId", doctor.getDoctorId());
    readyGo(DoctorDetailActivity.class, bundle);
  }

  // When nothing is held, or on a refresh, this shows the no-results view, clears the list and
  // ends both refresh and load-more.
  @Override
  public void showEmpty()
  {
    // An empty load-more page only ends paging; rows already shown stay.
    if (!isRefreshing && !doctorList.isEmpty())
    {
      refreshLayout.finishLoadMoreWithNoMoreData();
      return;
    }
    showEmptyView(PetCommonUtil.getEmptyView(mContext, "未搜索到任何结果", R.mipmap.search_empty, "", null));
    doctorList.clear();
    if (doctorAdapter != null) doctorAdapter.notifyDataSetChanged();
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMoreWithNoMoreData();
  }
}
