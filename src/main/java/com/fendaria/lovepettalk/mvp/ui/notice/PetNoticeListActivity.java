/*
 * Shows a paged list of platform announcements with pull-to-refresh and load-more, and opens a
 * notice's detail page when it is tapped. SmartRefreshUtils.Builder holds the paging state. Its
 * load callback calls requestData, which asks the presenter for the builder's current page index
 * and page size. The presenter answers through setPlatformNotices, which hands the rows to
 * bindDataList, and the builder then calls bindData or showListEmpty to switch the status view.
 * Tapping an item marks it read, saves it and redraws its row before starting NoticeDetailActivity
 * with that item.
 */
package com.fendaria.lovepettalk.mvp.ui.notice;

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
import com.fendaria.lovepettalk.bean.NoticeListBean;
import com.fendaria.lovepettalk.mvp.adapter.PlartformNoticeAdapter;
import com.fendaria.lovepettalk.mvp.contract.NoticeContract;
import com.fendaria.lovepettalk.mvp.present.PetNoticeListPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 *
 */
@CreatePresenter(presenter = PetNoticeListPresent.class)
public class PetNoticeListActivity extends BaseTActivity implements NoticeContract.PetNoticeListView {
    @BindView(R.id.base_rcy)
    public RecyclerView rcy;
    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.base_status_view)
    public MultipleStatusView statusView;
    @PresenterVariable
    public PetNoticeListPresent petNoticeListPresenter;
    /**
     * Shared with the refresh builder, which fills it page by page.
     */
    private PlartformNoticeAdapter noticeAdapter;
    /**
     * Owns the page index, page size and first-load flag that requestData and isFirstLoadind read.
     */
    private SmartRefreshUtils.Builder<NoticeListBean> refreshBuilder;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pet_notice_list;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Stores the bound status view in the inherited mBaseStatusView field.
        mBaseStatusView=statusView;

        //公告adapter
        noticeAdapter = new PlartformNoticeAdapter(new ArrayList<>());

        // The adapter starts with an empty list; rows arrive only through the refresh builder.
        rcy.setAdapter(noticeAdapter);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter.setOnItemClickListener((adapter, view, position) -> onNoticeItemClick(adapter,view,position));

        refreshBuilder = new SmartRefreshUtils.Builder<>();
        refreshBuilder.setSmartFresh(smartRefresh)
                .setBaseAdapter(noticeAdapter)
                .setPageLoadCallback(new SmartRefreshUtils.PageLoadCallback() {
                    @Override
                    public void showFreshData(int indexPage) {

                    }

                    @Override
                    public void bindData(List data, int indexPage) {
                        // The data argument is not used here; this callback only switches the
                        // status view to content.
                        showContent();
                    }

                    @Override
                    public void loadData() {
                        // Both refresh and load-more end up here; they differ only in the page
                        // index the builder has set.
                        requestData();
                    }

                    @Override
                    public void showListEmpty() {
                        showEmpty();
                    }
                })
                .create();
    }

    private void onNoticeItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick()){
            return;
        }
        // position is used directly as an index into the adapter's data list.
        NoticeListBean noticeBean=noticeAdapter.getData().get(position);
        noticeBean.isRead=true;
        // The read flag is saved and the row is redrawn before navigating, so the list already
        // shows the item as read on return.
        noticeBean.save();
        noticeAdapter.notifyItemChanged(position);
        NoticeDetailActivity.startActivity(mContext,noticeBean);
    }

    @Override
    public boolean isFirstLoadind() {
        // Answers the view contract's first-load question from the builder's isFirstLoading flag.
        return refreshBuilder.isFirstLoading;
    }

    @Override
    public void requestData() {
        // The page index and size are read from the builder at call time, not passed in.
        petNoticeListPresenter.requestPlatformNoticeList(refreshBuilder.mIndexPage,refreshBuilder.getPageSize());
    }

    @Override
    public void setPlatformNotices(int indexPage, List<NoticeListBean> data) {
        // The builder decides from this page and its index whether to show content or the empty
        // view.
        refreshBuilder.bindDataList(data,indexPage);
    }

    @Override
    public void showEmpty() {
        // The empty view uses a fixed text and icon, with an empty button label and no click
        // listener.
        showEmptyView(PetCommonUtil.getEmptyView(mContext,"暂无公告", R.mipmap.no_notice,"",null));
    }
}
