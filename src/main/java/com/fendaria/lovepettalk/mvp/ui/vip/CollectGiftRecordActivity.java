/*
 * Lists the user's gift-exchange records with paging. VipGiftRecordPresent delivers pages into the
 * gifts list through showGiftRecord, or reports none through showEmpty. Pull-to-refresh restarts
 * at page 1, and load-more works out the next page from how many rows are held. Tapping a row
 * opens CollectDetailsActivity for that exchange.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.VipGiftInfoBean;
import com.fendaria.lovepettalk.mvp.adapter.CollectGiftRecordAdapter;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.present.VipGiftRecordPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心领取记录
 */
@CreatePresenter(presenter = {VipGiftRecordPresent.class})
public class CollectGiftRecordActivity extends BaseTActivity implements VipContract.GiftExchangeRecordView {

    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.base_status_view)
    public MultipleStatusView statusView;

    @BindView(R.id.base_rcy)
    public RecyclerView recyclerView;

    @PresenterVariable
    public VipGiftRecordPresent presenter;

    private CollectGiftRecordAdapter adapter;
    // Backs the adapter. Every change is made in place and followed by notifyDataSetChanged, and
    // its size drives both the next page number and the no-more-data check.
    private final List<VipGiftInfoBean> gifts = new ArrayList<>();

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_gift_record;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = statusView;
        adapter = new CollectGiftRecordAdapter(gifts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onRecordItemClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void initData() {
        presenter.getVipGiftRecord(pageNum, pageSize, true);
    }

    private void onRecordItemClick(BaseQuickAdapter adapter, View view, int postion) {
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        // The row position indexes gifts directly, so the click is handled only while the list
        // holds rows.
        if (gifts.size() > 0) {
            VipGiftInfoBean gift = gifts.get(postion);
            Intent intent = new Intent(this, CollectDetailsActivity.class);
            intent.putExtra("memberGiftExchangeId", gift.getMemberGiftExchangeId());
            // from 0 tells the details screen to just close on back rather than reopen the VIP
            // center.
            intent.putExtra("from",0);
            startActivity(intent);
        }
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        // When offline, the spinner is stopped at once and pageNum stays unchanged, so no request
        // is made.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        pageNum = 1;
        presenter.getVipGiftRecord(pageNum, pageSize, true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishLoadMore();
            return;
        }
        // The page is derived from the rows held. For example, 20 rows with a pageSize of 10 gives
        // 20 / 10 + 1 = 3.
        pageNum = gifts.size() / pageSize + 1;
        presenter.getVipGiftRecord(pageNum, pageSize, false);
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        showEmptyView(PetCommonUtil.getEmptyView(mContext,"您还没有礼品领取记录", R.mipmap.ic_empty_kong,"",null));
        // The list is cleared after the empty view is shown, so a later refresh that returns data
        // starts from no rows.
        gifts.clear();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showGiftRecord(int total, List<VipGiftInfoBean> pageList, boolean isRefresh) {
        showContent();
        // isRefresh comes back from the presenter with the page, so only the spinner matching the
        // original request is stopped.
        if (isRefresh) {
            gifts.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        gifts.addAll(pageList);
        adapter.notifyDataSetChanged();

        if (gifts.size() > 0) {
            showContent();
        }


        // Load-more stays enabled while the server total exceeds the rows held, for example total
        // 25 with 20 held. At 25 of 25 the footer switches to no more data.
        if (total > gifts.size()) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
