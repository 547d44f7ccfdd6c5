/*
 * Shows paged activity search results for one keyword, with pull-to-refresh and load-more. The
 * keyword comes from the arguments set by newInstance, or from setKeyWord and setKeyWords.
 * requestData empties the list and asks the presenter for page 1, and the presenter answers
 * through setResultData or onError. The refreshing flag decides whether a response replaces the
 * held rows or is appended after them. activityList is the same list the adapter shows, so every
 * clear or addAll is followed by notifyDataSetChanged.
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
import com.fendaria.lovepettalk.bean.ActivityBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.present.ActivityResultPresent;
import com.fendaria.lovepettalk.mvp.ui.act.ActWebActivity;
import com.fendaria.lovepettalk.mvp.ui.main.adapter.ActivityListAdapter;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ActivityResultPresent.class)
public class SearchActivityFragment extends BaseTFragment implements SearchContract.ActivitySearchResultView{

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.status_view)
    public MultipleStatusView statusView;
    @BindView(R.id.rv_result)
    public RecyclerView rvResult;

    @PresenterVariable
    public ActivityResultPresent presenter;
    private ActivityListAdapter adapter;
    private final ArrayList<ActivityBean> activityList = new ArrayList<>();
    private boolean refreshing = false;
    private int page = 1;
    private final int pageSize = 18;
    private String keyWord = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_acyivity_result;
    }

    /**
     * A failed request shows the error view, stops the refresh spinner and turns load-more off
     * until a later successful page turns it back on.
     */
    @Override
    public void onError(int model, String errorMsg) {
        showErrorViews();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Pull-to-refresh goes through refreshData so the network check runs first.
     */
    public OnRefreshListener refreshListener = this::refreshData;

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("网络未连接，请检查后重试");
                refreshLayout.finishLoadMore();
                return;
            }
            // The next page is worked out from the rows already held. For example, 36 rows give 36
            // / 18 + 1 = page 3, and 20 rows give 20 / 18 + 1 = page 2.
            page = activityList.size() / pageSize + 1;
            // Cleared so that setResultData appends this page instead of replacing the list.
            refreshing = false;
            // The keyword and page vary, and the other arguments are the same fixed values that
            // requestData sends.
            presenter.requestSearch(keyWord, 8, "0", "0", page, pageSize);
        }
    };

    @Override
    public void onLazyAfterView() {
        // A keyword already stored through setKeyWords or setKeyWord takes precedence over the one
        // in the arguments.
        if (TextUtils.isEmpty(keyWord) && getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
        }
        mBaseStatusView = statusView;
        rvResult.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ActivityListAdapter(R.layout.activity_items,activityList,"search");
        rvResult.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));

        // Both listeners are attached only after the adapter exists, because their responses call
        // adapter.notifyDataSetChanged.
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        requestData();
    }

    private void onItemClicked(BaseQuickAdapter adapter , View view , int position){

        // Returns at once when CommonUtil.isFastClick(500) reports a fast click, so a double tap
        // does not open the page twice.
        if (CommonUtil.isFastClick(500)) return;
        // The item is read from the adapter's data, which is activityList, so the position matches
        // the row the user tapped.
        ActivityBean bean = (ActivityBean) adapter.getData().get(position);
        Intent intent=new Intent();
        intent.setClass(mContext, ActWebActivity.class);
        intent.putExtra("activityId", bean.getActivityId());
        intent.putExtra("activityType", bean.getType());
        startActivity(intent);
    }

    private void refreshData(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        refreshing = true;
        requestData();
        // With an empty keyword, requestData sends nothing and no response will ever finish the
        // refresh, so it is finished here.
        if (TextUtils.isEmpty(keyWord)) refreshLayout.finishRefresh();
    }

    @Override
    public void requestData() {
        // An empty or null keyword leaves the list and the page unchanged.
        if (!TextUtils.isEmpty(keyWord)) {
            activityList.clear();
            // The adapter is null until onLazyAfterView runs, so an early setKeyWord only clears
            // the list.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;
            presenter.requestSearch(keyWord, 8, "0", "0", 1, pageSize);
        }
    }

    /**
     * Stores the keyword and searches at once, replacing the current results.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        requestData();
    }

    /**
     * Only stores the keyword. The search runs on the next requestData, or in onLazyAfterView,
     * where it takes precedence over the argument.
     */
    public void setKeyWords(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void setResultData(int total,List<ActivityBean> datas) {
        // A refresh response replaces the rows and ends the spinner.
        if (refreshing) {
            activityList.clear();
            refreshLayout.finishRefresh();
        }

        // A null or empty page switches to the empty view only when no rows are held.
        if (datas != null && datas.size() != 0) {
            showContent();
        }else if (activityList.isEmpty()) {
            showEmpty();
        }

        if (datas != null) {
            activityList.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        // Load-more stays enabled while the page had rows and the server total exceeds the rows
        // held. For example, total 40 with 36 loaded leaves it on, and 40 loaded ends it.
        if (datas != null && datas.size() != 0 && total > activityList.size()) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * The keyword is put under "keyWord", which is the key onLazyAfterView reads.
     */
    public static SearchActivityFragment newInstance(String keyWord) {
        SearchActivityFragment fragment = new SearchActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showEmpty() {
        // An empty load-more page only ends paging; rows already shown stay.
        if (!refreshing && !activityList.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // A first-page or refresh result with no rows shows the empty view, drops any rows still
        // held and ends both indicators.
        View view = PetCommonUtil.getEmptyView(mContext, "未搜索到任何结果", R.mipmap.search_empty, "", null);
        showEmptyView(view);
        activityList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
