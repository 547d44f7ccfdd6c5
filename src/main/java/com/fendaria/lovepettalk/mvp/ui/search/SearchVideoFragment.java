/*
 * Shows search results for one keyword as two lists: up to three health-encyclopedia entries above
 * a paged list of videos, both fetched through the presenter. requestData starts a fresh search at
 * page 1 for both lists. Pull-to-refresh reruns requestData, and load-more asks for the next video
 * page, computed from how many videos are already held. The presenter answers through
 * setHealthyData and setResultData, and each records an empty answer in emptyTypes, so the empty
 * view appears only after both have come back empty. Tapping an item opens the matching video or
 * symptom detail screen.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.content.Intent;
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
import com.fendaria.lovepettalk.bean.SearchVideoListBean;
import com.fendaria.lovepettalk.bean.SymptomListBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.present.VideoResultPresent;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {VideoResultPresent.class})
public class SearchVideoFragment extends BaseTFragment implements SearchContract.VideoSearchResultView {

    @BindView(R.id.status_view)
    public MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_result)
    public RecyclerView rvResult;

    @BindView(R.id.recyclerView)
    public RecyclerView mSearchHealthRecyclerView;

    private SearchHealthAdapter healthAdapter; //健康百科
    private SearchVideoAdapter videoAdapter;
    private final List<SearchVideoListBean> videoList = new ArrayList<>();
    // Tells setResultData whether the arriving page replaces the list (true, first page) or is
    // appended (false, load-more).
    private boolean isRefresh = true;//是否下拉刷新
    private int page = 1;
    // Used both as the request size and as the divisor that turns the held item count into the
    // next page number.
    private final int pageSize = 18;
    private String keyWord = "";

    // Holds one "healthy" and/or "video" marker per empty answer within the current search;
    // requestData clears it so earlier searches never count.
    private final List<String> emptyTypes = new ArrayList<>();

    @PresenterVariable
    public VideoResultPresent presenter;

    public static SearchVideoFragment newInstance(String keyWord) {
        SearchVideoFragment fragment = new SearchVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge_result;
    }

    @Override
    public void onLazyAfterView() {
        mBaseStatusView = statusView;
        // The argument is read only while no keyword is set, so a keyword stored earlier through
        // setKeyWords takes precedence over the one passed to newInstance.
        if (TextUtils.isEmpty(keyWord) && getArguments()!=null) {
            keyWord = getArguments().getString("keyWord");
        }
        //关联数据
        videoAdapter = new SearchVideoAdapter(videoList);
        rvResult.setLayoutManager(new LinearLayoutManager(mContext));
        rvResult.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> onVideoItemClick(adapter, view, position));
        //健康百科相关
        mSearchHealthRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        healthAdapter = new SearchHealthAdapter(new ArrayList<>());
        mSearchHealthRecyclerView.setAdapter(healthAdapter);
        healthAdapter.setOnItemClickListener((adapter, view, position) -> onHealthItemClick(adapter, view, position));
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        requestData();
    }

    // Stores the keyword and searches at once, while setKeyWords below only stores it for the next
    // requestData call.
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        requestData();
    }

    public void setKeyWords(String keyWord) {
        this.keyWord = keyWord;
    }


    //刷新
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            refresh(refreshLayout);
        }
    };

    //加载更多
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("网络未连接，请检查后重试");
                refreshLayout.finishLoadMore();
                return;
            }
            // Next page from the held count, e.g. 36 held videos gives 36 / 18 + 1 = page 3.
            page = videoList.size() / pageSize + 1;
            isRefresh = false;
            presenter.requestSearch(keyWord, 5, "0", "0", page, pageSize);
        }
    };

    private void refresh(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        requestData();
        // With an empty keyword requestData sends nothing, so no callback would stop the refresh
        // animation; it is stopped here instead.
        if (TextUtils.isEmpty(keyWord)) refreshLayout.finishRefresh();
    }

    @Override
    public void requestData() {
        if (!TextUtils.isEmpty(keyWord)) {
            emptyTypes.clear();
            //重新搜索，请求第1页
            page = 1;
            isRefresh = true;
            // The health list is always asked for its first 18 entries, and setHealthyData shows
            // only three of them.
            presenter.requestSearchHealthy(keyWord, 9, "0", "0", 1, 18);
            presenter.requestSearch(keyWord, 5, "0", "0", page, pageSize);
        }
    }

    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick()) return;
        Intent intent = new Intent(mContext,LongVideoDetailActivity.class);
        intent.putExtra("albumId",videoList.get(position).getAlbumId());
        intent.putExtra("videoId",videoList.get(position).getVideoId());
        startActivity(intent);
    }

    private void onHealthItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick()) return;
        SymptomListBean mListBean = (SymptomListBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("symptomId", mListBean.symptomId);
        readyGo(SymptomDetailActivity.class, bundle);
    }

    @Override
    public void onError(int code, String msg) {
        // Any failed request stops both the refresh and the load-more indicators and disables
        // further loading.
        showErrorViews();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setHealthyData(int total, List<SymptomListBean> healthyList) {
        // An empty health answer hides that list and adds its marker, which shows the empty view
        // only if the video answer was also empty.
        if (healthyList.isEmpty()) {
            mSearchHealthRecyclerView.setVisibility(View.GONE);
            emptyTypes.add("healthy");
            showEmpty();
        } else {
            showContent();
            mSearchHealthRecyclerView.setVisibility(View.VISIBLE);
            List<SymptomListBean> list = healthyList;
            // subList keeps the first three entries, e.g. 18 results become 3 rows.
            if (healthyList.size() > 3){
                list = healthyList.subList(0, 3);
            }
            healthAdapter.setNewData(list);
        }
    }

    @Override
    public void setResultData(int total, List<SearchVideoListBean> videoInfoBeans) {
        // On a first-page answer, old results are dropped and the refresh indicator is stopped
        // before the new items are added.
        if (isRefresh) {
            videoList.clear();
            refreshLayout.finishRefresh();
        }
        if (!videoInfoBeans.isEmpty()) {
            showContent();
        } else if (isRefresh) {
            emptyTypes.add("video");
            showEmpty();
        }

        videoList.addAll(videoInfoBeans);
        videoAdapter.notifyDataSetChanged();
        // Compares the server total with the held count, e.g. total 40 with 36 held keeps
        // load-more enabled, and 40 held ends it.
        if (total > videoList.size()) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showEmpty() {
        // Needs both markers, so one list with results keeps the content view.
        if (emptyTypes.size() == 2) {//两个接口都没有数据才显示empty
            showEmptyView(PetCommonUtil.getEmptyView(mContext, "未搜索到任何结果", R.mipmap.search_empty, "", null));
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
            // Clears the videos so no stale rows remain behind the empty view.
            videoList.clear();
            videoAdapter.notifyDataSetChanged();
        }
    }

}
