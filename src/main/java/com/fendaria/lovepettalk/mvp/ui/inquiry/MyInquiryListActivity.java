/*
 * Shows a paged, pull-to-refresh list of inquiry orders and sends taps to the detail or chat
 * screen. initViewsAndEvents creates the adapter and listeners; initData then builds a
 * SmartRefreshUtils.Builder around that adapter and the refresh layout, so it must run second.
 * Page requests go to the presenter with the builder's current page index, whether they come from
 * loadData, onResume or requestData. The presenter answers through setMyInquiryList, which hands
 * the rows and page index back to the builder.
 */
package com.fendaria.lovepettalk.mvp.ui.inquiry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.SmartRefreshUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.MyInquiryListItemBean;
import com.fendaria.lovepettalk.mvp.adapter.MyInquiryListAdapter;
import com.fendaria.lovepettalk.mvp.contract.InquiryContract;
import com.fendaria.lovepettalk.mvp.present.MyInquiryListPresent;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = MyInquiryListPresent.class)
public class MyInquiryListActivity extends BaseTActivity
        implements View.OnClickListener, InquiryContract.MyInquiryListView {

    @BindView(R.id.toolbar)
    public ToolbarView toolbar;

    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout baseSmartRefresh;

    @BindView(R.id.base_rcy)
    public RecyclerView recyclerView;

    /**
     * Created in initViewsAndEvents with an empty list. The refresh builder is given this same
     * adapter, so the adapter must exist before initData.
     */
    public MyInquiryListAdapter adapter;

    @PresenterVariable
    public MyInquiryListPresent presenter;

    public OnItemClickListener itemClickListener = (adapter, view, position) ->
            onItemClicked(adapter, view, position);

    public OnItemChildClickListener itemChildClickListener = (adapter, view, position) ->
            onItemChildClicked(adapter, view, position);

    /**
     * Holds the paging state (mIndexPage, isFirstLoading) read by the load callback, onResume,
     * requestData, setMyInquiryList and isFirstLoading. It is null until initData runs, so any of
     * these called earlier would throw.
     */
    private SmartRefreshUtils.Builder refreshBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_inquiry_list;
    }

    /**
     * Tapping a row opens InquiryDetailActivity for that order. A click that
     * CommonUtil.isFastClick(500) flags as too soon after the last one is dropped, so a double tap
     * does not open two screens.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if(CommonUtil.isFastClick(500)){
            return;
        }
        MyInquiryListItemBean item = (MyInquiryListItemBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", item.getOrderId());
        readyGo(InquiryDetailActivity.class, bundle);
    }

    private void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        if(CommonUtil.isFastClick(500)){
            return;
        }
        // tv_operate is the only id registered as a child click view, so this guard matches the
        // one id added in initViewsAndEvents.
        if (view.getId() == R.id.tv_operate) {
            //操作按钮跳转
            MyInquiryListItemBean item = (MyInquiryListItemBean) adapter.getData().get(position);
            // Status 1 opens the detail screen, status 2 or 3 opens the chat, and any other status
            // does nothing. For example, status 3 with teamDeleteStatus 0 starts
            // MessageChatActivity with the order id under key_order_id.
            if(1 == item.getConsultationStatus()){
                Bundle bundle = new Bundle();
                bundle.putString("key_order_id", item.getOrderId());
                readyGo(InquiryDetailActivity.class, bundle);
            } else if(2 == item.getConsultationStatus() || 3 == item.getConsultationStatus()){
                //已过期则提示，否则进入会话页面
                if(0 != item.getTeamDeleteStatus()){
                    // Any nonzero teamDeleteStatus shows a short toast and returns without
                    // navigating.
                    ToastUtils.showShort("过期咨询详情不显示");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("key_order_id", item.getOrderId());
                readyGo(MessageChatActivity.class, bundle);
            }
        }
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        toolbar.setClickListener(this);
        // No binding covers the status view, so it is looked up here to fill the base class's
        // mBaseStatusView.
        mBaseStatusView = findViewById(R.id.base_status_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyInquiryListActivity.this));
        adapter = new MyInquiryListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        // Child clicks reach itemChildClickListener only for ids registered here.
        adapter.addChildClickViewIds(R.id.tv_operate);
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    @Override
    public void initData() {
        // Configured for 10 rows per page. loadData asks the presenter for the page held in
        // mIndexPage.
        refreshBuilder =  new SmartRefreshUtils.Builder<>();
        refreshBuilder.setSmartFresh(baseSmartRefresh)
                .setPageSize(10)
                .setBaseAdapter(adapter)
                .setPageLoadCallback(new SmartRefreshUtils.PageLoadCallback() {
                    @Override
                    public void loadData() {
                        presenter.getMyInquiryList(refreshBuilder.mIndexPage, SmartRefreshUtils.Builder.PAGE_SIZE);
                    }

                    @Override
                    public void bindData(List list, int totalPage) {
                        // Ignores list and totalPage and only switches the status view to content.
                        showContent();
                    }

                    @Override
                    public void showListEmpty() {
                        showEmpty();
                    }

                    @Override
                    public void showFreshData(int noMoreCount) {

                    }
                });
        refreshBuilder.create();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
               finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to the default page index before fetching makes every return to this screen
        // reload the list from that page, not continue from the last page loaded.
        refreshBuilder.setDefaultIndexPage();
        presenter.getMyInquiryList(refreshBuilder.mIndexPage, SmartRefreshUtils.Builder.PAGE_SIZE);
    }

    @Override
    public void requestData() {
        // Same reset-and-fetch as onResume.
        refreshBuilder.setDefaultIndexPage();
        presenter.getMyInquiryList(refreshBuilder.mIndexPage, SmartRefreshUtils.Builder.PAGE_SIZE);
    }

    @Override
    public void setMyInquiryList(int pageIndex, int totalNumber, List<MyInquiryListItemBean> items) {
        // totalNumber is not used here; the builder receives only the rows and the page index.
        refreshBuilder.bindDataList(items, pageIndex);
    }

    @Override
    public boolean isFirstLoading(){
        // Exposes the builder's isFirstLoading flag through the view contract.
        return refreshBuilder.isFirstLoading;
    }

    @Override
    public void showEmpty() {
        // The empty view shows a button that runs goToDoctorList.
        View emptyView = PetCommonUtil.getEmptyView(mContext, "您还没有咨询记录",
                R.mipmap.ic_empty_kong, "去问专家", ()-> goToDoctorList());
        showEmptyView(emptyView);
    }

    private void goToDoctorList() {
        // Navigates by route path to the doctor list, then finishes mContext.
        ARouterUtils.navigation("/doctor/DoctorListActivity");
        mContext.finish();
    }
}
