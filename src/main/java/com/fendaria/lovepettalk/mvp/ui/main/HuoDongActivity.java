/*
 * Shows a paged, pull-to-refresh list of activities under a header title; tapping an item opens
 * ActWebActivity with that item's ids. The presenter's getMyInquiryList fetches pages. Results
 * come back through setActivityList, onError or showEmpty, which read requestType to finish a
 * refresh or a load-more, or hand over to the base class's status views, and then reset it to 0.
 * page holds the last page merged into activityList. The time between onResume and onPause is
 * reported as a page view.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.ActivityBean;
import com.fendaria.lovepettalk.mvp.contract.ActivityListContract;
import com.fendaria.lovepettalk.mvp.present.ActivityListPresent;
import com.fendaria.lovepettalk.mvp.ui.act.ActWebActivity;
import com.fendaria.lovepettalk.mvp.ui.main.adapter.ActivityListAdapter;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@CreatePresenter(presenter = {ActivityListPresent.class})
@Route(path = "/main/HuoDongActivity")
public class HuoDongActivity extends BaseTActivity implements ActivityListContract.MyActivityListView {
    public ActivityListAdapter adapter;
    @PresenterVariable
    public ActivityListPresent activityListPresent;
    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.base_rcy)
    public RecyclerView recyclerView;
    @BindView(R.id.titleView)
    public ToolbarView titleView;
    // Advances only when a load-more page arrives and returns to 1 after a refresh, so it names
    // the last page merged in.
    private int page = 1;
    // 0: normal request, 1: refresh, 2: load more
    private int requestType = 0;
    private final List<ActivityBean> activityList = new ArrayList<>();

    /**
     * 统计数据
     */
    private long startTime;
    // A running sum of scroll deltas rather than a measured offset, used only to toggle the
    // toolbar title.
    private int scrollY;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_huo;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // pageSize comes from the base class and is set before any request, so the requests below
        // ask for 10 items.
        this.pageSize = 10;
        mBaseStatusView = findViewById(R.id.base_status_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivityListAdapter(R.layout.activity_items, activityList);
        View headerView = View.inflate(this, R.layout.only_text_view, null);
        TextView tv_main_title = headerView.findViewById(R.id.toolbar);
        tv_main_title.setText("活动广场");
        PetCommonUtil.setTextBold(tv_main_title);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // Example: scroll events of 50, 50 and 30 px bring scrollY to 130, which shows the
                // title. Scrolling back to 120 or less clears it.
                titleView.setTitle(scrollY > 120 ? "活动广场" : "");
            }
        });
    }

    /**
     * item条目点击 打开H5活动
     **/
    public OnItemClickListener itemClickListener = (adapter, view, position) -> {
        openActivity(adapter, view, position);
    };

    /**
     * item条目点击 打开H5活动
     **/
    private void openActivity(BaseQuickAdapter adapter, View view, int position) {
        //每 500ms 只执行一次有效
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        ActivityBean activityBean = (ActivityBean) adapter.getData().get(position);

        Intent i = new Intent();
        i.setClass(this, ActWebActivity.class);
        i.putExtra("activityId", activityBean.getActivityId());
        i.putExtra("activityType", activityBean.getActivityType());
        i.putExtra("isUploadData", "1");
        startActivity(i);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // A failed refresh or load-more only stops the matching spinner and leaves the list and
        // page unchanged. Only a plain request passes the error to the base class.
        if (requestType == 1) {
            refreshLayout.finishRefresh(false);
            requestType = 0;
        } else if (requestType == 2) {
            requestType = 0;
            refreshLayout.finishLoadMore(false);
        } else {
            requestType = 0;
            super.onError(errorCode, msg);
        }
    }

    @Override
    public void showEmpty() {
        // An empty answer while items are already shown keeps the list and marks load-more as
        // having no more data. With nothing shown, the base class displays its empty state.
        if (adapter != null && !adapter.getData().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.finishRefresh();
            requestType = 0;
        } else {
            super.showEmpty();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause ends the timed visit that onResume started, so each stay in the foreground is
        // reported once.
        uploadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    /**
     * 留存埋点数据上传
     */
    public void uploadData() {
        // Start time and duration are sent as millisecond strings. For example, a resume at 1000
        // and a pause at 6000 send "1000" and "5000".
        HttpUtil.pageViewUploadData("activity", "", "", startTime + "", (System.currentTimeMillis() - startTime) + "");
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void requestData() {
        activityListPresent.getMyInquiryList(page, pageSize);
    }

    @Override
    public void initData() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // A rapid repeat pull only closes the load-more spinner and sends no request.
                if (CommonUtil.isFastClick()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("网络未连接，请检查后重试");
                    refreshLayout.finishLoadMore();
                } else {
                    requestType = 2;
                    // Requests the next page without advancing page. setActivityList increments it
                    // only when results arrive, so a failed load-more asks for the same page next
                    // time.
                    activityListPresent.getMyInquiryList(page + 1, pageSize);
                }
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("网络未连接，请检查后重试");
                    refreshLayout.finishRefresh();
                } else {
                    requestType = 1;
                    // A refresh asks for page 1, and the old items are cleared only once that page
                    // returns data.
                    activityListPresent.getMyInquiryList(1, pageSize);
                }
            }

        });
        showLoadingView();
    }

    @Override
    public void setActivityList(int total, int currentPage, List<ActivityBean> list) {
        showContent();
        // A null or empty list changes nothing beyond showContent.
        if (list == null || list.isEmpty())
            return;
        if (requestType == 1) {
            refreshLayout.finishRefresh();
            activityList.clear();
            page = 1;
        } else if (requestType == 2) {
            page++;
        }
        requestType = 0;
        activityList.addAll(list);
        adapter.notifyDataSetChanged();
        // Example: with total 25 and pages of 10, the second page brings activityList to 20, so
        // load-more stays open. The third page brings it to 25, which signals no more data.
        if (total > activityList.size()) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
