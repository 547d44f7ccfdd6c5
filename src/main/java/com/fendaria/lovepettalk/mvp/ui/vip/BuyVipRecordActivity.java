/*
 * Shows the user's VIP purchase records in one list. initViewsAndEvents wires the adapter to the
 * records list. requestData asks VipBuyRecordPresent for up to 999 entries in one call, and the
 * presenter answers through showRecordList or showEmpty. Pull-to-refresh and load-more are both
 * turned off, so that single request is the screen's only load.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.VipBuyRecordBean;
import com.fendaria.lovepettalk.mvp.adapter.BuyVipRecordAdapter;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.present.VipBuyRecordPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {VipBuyRecordPresent.class})
public class BuyVipRecordActivity extends BaseTActivity implements VipContract.VipBuyRecordView {

    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.base_status_view)
    public MultipleStatusView statusView;

    @BindView(R.id.base_rcy)
    public RecyclerView recyclerView;

    @PresenterVariable
    public VipBuyRecordPresent presenter;

    private BuyVipRecordAdapter adapter;
    // Kept final so the instance given to the adapter in initViewsAndEvents is never swapped out.
    // showRecordList changes it in place and then calls notifyDataSetChanged.
    private final List<VipBuyRecordBean> records = new ArrayList<>();

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_vip_record;
    }


    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = statusView;
        adapter = new BuyVipRecordAdapter(records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        // With both gestures disabled, the list can only change through requestData.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void requestData() {
        //全部的数据
        presenter.getVipBuyRecordList(pageNum, 999, true);
    }


    @Override
    public void showEmpty() {
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "暂无购买记录", R.mipmap.ic_empty_kong, "", null));
    }

    @Override
    public void showRecordList(int total, List<VipBuyRecordBean> pageList, boolean isRefresh) {
        // A refresh replaces the held rows; otherwise the page is appended. For example, 3 held
        // plus 2 new gives 5 rows.
        if (isRefresh) {
            records.clear();
        }
        records.addAll(pageList);
        adapter.notifyDataSetChanged();
        showContent();
    }

}
