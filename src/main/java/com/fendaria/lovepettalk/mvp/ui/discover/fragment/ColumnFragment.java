/*
 * Shows a paged, pull-to-refresh list of long videos for one class and column, inside a
 * ColumnListActivity. newInstance stores the two ids as arguments, and onLazyAfterView reads them,
 * wires the adapter and the refresh and load-more listeners, then asks the presenter for page 1.
 * The presenter answers through setLongVideoList, showEmpty or onError. These merge rows into
 * videoList, which the adapter shares, and close the refresh or load-more state. page is the
 * shared cursor: refresh resets it to 1, and load-more derives it from how many rows are already
 * loaded.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.BaseMvpFragment;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoBean;
import com.fendaria.lovepettalk.mvp.contract.ColumnDetailContract;
import com.fendaria.lovepettalk.mvp.present.ColumnLongVideoPresent;
import com.fendaria.lovepettalk.mvp.ui.discover.activity.ColumnListActivity;
import com.fendaria.lovepettalk.mvp.ui.discover.adapter.ColumnListAdapter;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ColumnLongVideoPresent.class})
public class ColumnFragment extends BaseMvpFragment implements ColumnDetailContract.ColumnVideoListView {
    @PresenterVariable
    public ColumnLongVideoPresent presenter;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.status_view)
    public MultipleStatusView statusView;

    @BindView(R.id.rv_column)
    public RecyclerView rvColumn;

    // Built in onLazyAfterView over videoList itself, so every change to that list must be
    // followed by notifyDataSetChanged.
    private ColumnListAdapter adapter;

    /**
     * 列表
     */
    private final List<LongVideoBean> videoList = new ArrayList<>();
    // Read from the fragment arguments and sent unchanged with every request; classId is also
    // passed on to the detail screen.
    private String classId, columnId;
    // 1-based page cursor read by requestData and setLongVideoList; page 1 means the response
    // replaces the list instead of appending to it.
    private int page = 1;

    // The "classId" and "columnId" keys must match the ones onLazyAfterView reads back.
    public static ColumnFragment newInstance(String classId, String columnId) {
        ColumnFragment fragment = new ColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("columnId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 下拉刷新监听器
     */
    public OnRefreshListener refreshListener = refreshLayout -> refresh(refreshLayout);

    // When offline, this only closes the indicator: page and the current rows stay as they are.
    private void refresh(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        page = 1;
        requestData();
    }

    /**
     * 加载更多
     */
    public OnLoadMoreListener loadMoreListener = refreshLayout -> loadMore(refreshLayout);

    private void loadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishLoadMore();
            return;
        }
        // The next page comes from the rows already held. With a page size of 10, 20 loaded rows
        // give 20 / 10 + 1 = 3, and 25 rows also give page 3 because the division is integer.
        page = videoList.size() / pageSize + 1;
        requestData();
    }

    // Closes both indicators and marks the footer as having no more data, so a failed request
    // stops further load-more attempts.
    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onLazyAfterView() {
        // Without arguments both ids stay null and are sent as null in requests.
        if (getArguments() != null) {
            classId = getArguments().getString("classId");
            columnId = getArguments().getString("columnId");
        }

        mBaseStatusView = statusView;

        adapter = new ColumnListAdapter(videoList);
        rvColumn.setLayoutManager(new LinearLayoutManager(mContext));
        rvColumn.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        requestData();
    }

    // The host must be a ColumnListActivity, or the cast throws. uploadData runs before the detail
    // screen starts.
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick(500))
            return;

        ((ColumnListActivity) mContext).uploadData();
        Intent intent = new Intent(mContext, LongVideoDetailActivity.class);
        intent.putExtra("albumId", videoList.get(position).getAlbumId());
        intent.putExtra("classId", classId);
        startActivity(intent);
    }

    @Override
    public void requestData() {
        presenter.getLongVideoList(page, pageSize, classId, columnId);
    }

    @Override
    public void setLongVideoList(int totalCount, List<LongVideoBean> bgmList) {
        // A first-page response replaces everything loaded so far and ends a pull-to-refresh.
        if (page == 1) {
            videoList.clear();
            refreshLayout.finishRefresh();
        }

        // The empty view appears only when this response and the accumulated list are both empty.
        // An empty later page keeps the existing rows on screen.
        if ((bgmList == null || bgmList.size() == 0) && videoList.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }

        if (bgmList != null) {
            videoList.addAll(bgmList);
        }
        adapter.notifyDataSetChanged();

        // With totalCount 25 and 20 rows held, more remains, so only a load-more is closed; a
        // first-page response leaves the footer alone. At 25 rows the footer is marked as having
        // no more data.
        if (totalCount > videoList.size()) {
            if (page != 1) {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    // Also clears the rows and closes both indicators, so the empty state cannot sit beside stale
    // items or a spinning header.
    @Override
    public void showEmpty() {
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "暂无内容", R.mipmap.ic_empty_kong, "", null));
        videoList.clear();
        adapter.notifyDataSetChanged();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_column_list;
    }


}
