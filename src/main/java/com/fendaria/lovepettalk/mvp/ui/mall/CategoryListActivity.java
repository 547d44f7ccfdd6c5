/*
 * Shows a paged list of categories that can be refreshed and extended, and a tapped category opens
 * a goods list for that category. Pull-to-refresh asks the presenter for page 1, load-more asks
 * for currentPage + 1, and both set loadType before the request. When the answer arrives,
 * setRecommendData or onError reads loadType to decide whether to replace or append items and
 * which header or footer to close, then resets loadType to 0. The time the screen resumes is
 * recorded and sent on pause, together with how long the screen was shown, as a page-view record.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.GoodsCountBean;
import com.fendaria.lovepettalk.bean.SearchGoodsBean;
import com.fendaria.lovepettalk.bean.VajraBean;
import com.fendaria.lovepettalk.mvp.contract.ShopMallHomeContract;
import com.fendaria.lovepettalk.mvp.present.ShopMallHomePresent;
import com.fendaria.lovepettalk.mvp.ui.mall.adapter.CategoryAdapter;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodListActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The route path registers this screen so it can be opened through ARouter by that path.
 */
@CreatePresenter(presenter = {ShopMallHomePresent.class})
@Route(path = "/mall/CategoryListActivity")
public class CategoryListActivity extends BaseTActivity implements ShopMallHomeContract.ShopMallHomeView {

    @PresenterVariable
    public ShopMallHomePresent presenter;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.statusView)
    public MultipleStatusView statusView;

    private CategoryAdapter categoryAdapter;
    // This list is shared with the adapter and is changed in place before notifyDataSetChanged, so
    // it must never be replaced by another list.
    private List<VajraBean> vajraList = new ArrayList<>();

    // 当前页码
    private int currentPage = 1;

    /**
     * 刷新、加载类型
     * 0 无
     * 1 刷新
     * 2 加载更多
     */
    private int loadType = 0;

    // Epoch milliseconds of the last onResume. uploadData sends it as the start time and uses it
    // to compute how long the screen was shown.
    private long lastResumeTime;


    private void initRecyclerView() {
        // pageSize is an inherited field and is set to 25 here, before any refresh or load-more
        // request reads it.
        pageSize = 25;
        categoryAdapter = new CategoryAdapter(vajraList);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this::onCategoryItemClick);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Fast repeated load-more triggers are dropped, but the footer is still finished
                // so that it does not stay in its loading state.
                if (CommonUtil.isFastClick()) {
                    refreshLayout.finishLoadMore();
                    return;
                }

                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("网络未连接，请检查后重试");
                    refreshLayout.finishLoadMore();
                    return;
                }

                // loadType must be set before the request so the response knows to advance the
                // page. currentPage moves only when a non-empty page arrives.
                loadType = 2;
                presenter.findRecommendData(currentPage + 1, pageSize, 1);
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("网络未连接，请检查后重试");
                    refreshLayout.finishRefresh();
                    return;
                }

                loadType = 1;
                // A refresh always asks for page 1. The old items are cleared only when data comes
                // back, so they stay visible if the request fails.
                presenter.findRecommendData(1, pageSize, 1);
            }
        });
    }

    private void onCategoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        VajraBean vajraBean = (VajraBean) adapter.getItem(position);
        // At least 500 ms must pass between accepted taps.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }

        // Passes the tapped category's name and id; the other three arguments are fixed values.
        ShoppingMallGoodListActivity.intoGoodListActivity(getContext(),
                vajraBean.getCategoryName(),
                1,
                vajraBean.getCategoryId(),
                "",
                "");
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = statusView;

        initRecyclerView();
        initRefreshLayout();
        showLoadingView();
    }

    @Override
    public void setRecommendData(int total, List<VajraBean> list) {
        // A total of -1 shows the empty view, closes the header and footer and resets loadType.
        if (total == -1) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            loadType = 0;
            showEmpty();
            return;
        }

        showContent();

        // An empty page closes the header or footer, resets loadType and returns. A refresh also
        // drops the old items.
        if (list == null || list.isEmpty()) {
            if (loadType == 1) {
                refreshLayout.finishRefresh();
                vajraList.clear();
                currentPage = 1;
                categoryAdapter.notifyDataSetChanged();
            }
            loadType = 0;
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        // Example: with 25 items shown and currentPage 1, a load-more that returns 25 items moves
        // currentPage to 2 and the list to 50. A refresh instead clears the list and sets
        // currentPage back to 1 before appending.
        if (loadType == 1) {
            refreshLayout.finishRefresh();
            vajraList.clear();
            currentPage = 1;
        } else if (loadType == 2) {
            currentPage++;
        }
        loadType = 0;

        vajraList.addAll(list);
        categoryAdapter.notifyDataSetChanged();

        // The footer allows more loading only while the server's total exceeds the number of items
        // shown. With a total of 50 and 50 items shown, it switches to no-more-data.
        if (total > vajraList.size()) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void requestData() {
        // Requests currentPage without setting loadType, so setRecommendData neither clears the
        // list nor advances the page, and the result is appended to what is shown.
        presenter.findRecommendData(currentPage, pageSize, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A record is sent each time the screen leaves the foreground, so one visit that is paused
        // and resumed produces several records.
        uploadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //记录开始访问时间
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onError(int code, String msg) {
        // A failed refresh or load-more only marks its header or footer as failed and keeps the
        // current items. Only a failure with no pull in progress is passed to the base handler.
        if (loadType == 1) {
            refreshLayout.finishRefresh(false);
            loadType = 0;
        } else if (loadType == 2) {
            loadType = 0;
            refreshLayout.finishLoadMore(false);
        } else {
            loadType = 0;
            super.onError(code, msg);
        }
    }

    // These three methods belong to the shared view contract but do nothing here, because this
    // screen shows no search results or cart count.
    @Override
    public void showMarketSearch(int page, List<SearchGoodsBean> list) {

    }

    @Override
    public void onCartCountError(int code, String msg) {

    }

    @Override
    public void showCartCount(final GoodsCountBean bean) {

    }

    // Both numbers are sent as decimal strings. For example, a resume at 1000 ms and a pause at
    // 6000 ms send a start of 1000 and a stay of 5000.
    public void uploadData() {
        //访问界面 ：category_list
        //跳转页面事件 ： ""
        //被点击的元素的名称 ： ""
        //开始访问时间 ： lastResumeTime 毫秒数格式
        //停留时长（单位毫秒）时间 ；访问时间- 开始访问时间
        HttpUtil.pageViewUploadData("category_list",
                "",
                "",
                lastResumeTime + "",
                (System.currentTimeMillis() - lastResumeTime) + "");

    }
}
