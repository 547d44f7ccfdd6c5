/*
 * Shows a refund order list with load-more turned off, and opens the refund detail for a tapped
 * row. initViewsAndEvents wires up the adapter and a refresh builder whose loadData hook calls
 * requestData. The presenter's result in setDrawbackOrderList is passed to the builder, and the
 * builder's bind and empty hooks set the first-loading flag and the status view. onRestart resets
 * the page to 1 and fetches again, so the list refreshes each time the activity comes back to the
 * front.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.SmartRefreshUtils;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.RefundOrderListBean;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.present.DrawbackListPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款物品列表
 *
 */
@CreatePresenter(presenter = DrawbackListPresent.class)
public class RefundlOrderListActivity extends BaseTActivity implements MallContract.IDrawbackOrderListView {

    @PresenterVariable
    public DrawbackListPresent presenter;
    @BindView(R.id.base_rcy)
    public RecyclerView baseRcy;
    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView;
    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout baseSmartRefresh;
    private SmartRefreshUtils.Builder<RefundOrderListBean> refreshBuilder;
    private RefundOrderListAdapter refundAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refundl_order_list;
    }

    /**
     * Drops quick repeat taps, then opens the detail screen with the tapped refund's orderId.
     */
    private void onRefundItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        RefundOrderListBean refundListBean = refundAdapter.getData().get(position);
        DrawbackDetailActivity.startActivity(mContext, refundListBean.orderId);
    }


    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = baseStatusView;
        refundAdapter = new RefundOrderListAdapter(new ArrayList<>());
        refundAdapter.setOnItemClickListener((adapter, view, position) -> {
            onRefundItemClick(adapter, view, position);
        });
        baseRcy.setAdapter(refundAdapter);
        baseRcy.setLayoutManager(new LinearLayoutManager(this));
        baseSmartRefresh.setEnableOverScrollDrag(true);
        refreshBuilder = new SmartRefreshUtils.Builder<RefundOrderListBean>()
                .setBaseAdapter(refundAdapter)
                .setLoadMore(false)
                .setSmartFresh(baseSmartRefresh)
                .setPageLoadCallback(new SmartRefreshUtils.PageLoadCallback() {
                    @Override
                    public void bindData(List newsList, int total) {
                        // Data arrived, so the activity stops reporting first loading.
                        refreshBuilder.isFirstLoading = false;
                        showContent();
                    }

                    @Override
                    public void loadData() {
                        requestData();
                    }

                    @Override
                    public void showListEmpty() {
                        // An empty result sets first loading back to true, so isFirstLoading
                        // reports true again after an empty list.
                        refreshBuilder.isFirstLoading = true;
                        showEmpty();
                    }

                    @Override
                    public void showFreshData(int indexPage) {

                    }
                }).create();
    }

    /**
     * Reads the flag set by the refresh hooks; refreshBuilder is only assigned in
     * initViewsAndEvents, so this must not run before it.
     */
    @Override
    public boolean isFirstLoading() {
        return refreshBuilder.isFirstLoading;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Sets the page field straight to 1 before fetching again, so the list restarts from its
        // first page.
        refreshBuilder.mIndexPage = 1;
        requestData();
    }

    @Override
    public void requestData() {
        // Unlike the mall order list, this request has no type filter, only the page index and
        // size.
        presenter.drawbackOrderList(refreshBuilder.mIndexPage, refreshBuilder.getPageSize());
    }

    @Override
    public void setDrawbackOrderList(int total, List<RefundOrderListBean> newsList) {
        refreshBuilder.bindDataList(newsList, total);
    }

    @Override
    public void showEmpty() {
        // Passes empty button text and no action, unlike the mall order list's empty view.
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "暂无退款订单",
                R.mipmap.ic_empty_kong, "", null));
    }





}
