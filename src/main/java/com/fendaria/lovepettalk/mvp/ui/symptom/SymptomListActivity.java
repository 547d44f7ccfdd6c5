/*
 * Shows a paged list of symptoms and opens a detail screen for the entry the user taps. On setup
 * the activity wires an adapter, a header view and a refresh builder. The builder's loadData
 * callback calls requestData, which asks the presenter for the builder's current page, and the
 * presenter answers through setSymptomList, which passes the rows back to the builder. The
 * builder's callbacks switch between content and empty states, and a scroll listener shows the
 * toolbar title once the list has moved far enough.
 */
package com.fendaria.lovepettalk.mvp.ui.symptom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.fendaria.lovepettalk.bean.SymptomListBean;
import com.fendaria.lovepettalk.mvp.contract.SymptomContract;
import com.fendaria.lovepettalk.mvp.present.SymptomListPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.ToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {SymptomListPresent.class})
public class SymptomListActivity extends BaseTActivity implements SymptomContract.ISymptomListView {

    @BindView(R.id.base_rcy)
    public RecyclerView baseRcy;
    @BindView(R.id.titleView)
    public ToolbarView titleView;
    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView;
    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout baseSmartRefresh;

    private SymptomListAdapter adapter;
    private SmartRefreshUtils.Builder refreshBuilder;

    // Every dy from onScrolled is added here and it is never reset in this class, so it measures
    // total vertical travel from the first position.
    private int scrollOffset; // 滑动偏移量

    @PresenterVariable
    public SymptomListPresent presenter;
    // The adapter is built over this list.
    public List<SymptomListBean> symptomList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_symptom_list;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Copies the bound status view into the base class field, so the view binding must already
        // have filled baseStatusView.
        mBaseStatusView = baseStatusView;

        adapter = new SymptomListAdapter(symptomList);
        // Taps are routed to onItemClick, which looks the row up in the adapter's data by
        // position.
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        baseRcy.setAdapter(adapter);
        baseRcy.setLayoutManager(new LinearLayoutManager(this));

        // 列表头部
        View headerView = View.inflate(this, R.layout.only_text_view, null);
        // The header's text is set bold before the header is placed above the symptom rows.
        PetCommonUtil.setTextBold(((TextView) headerView.findViewById(R.id.toolbar)));
        adapter.addHeaderView(headerView);

        // The builder holds the paging state: requestData reads its page index and isFirstLoading
        // reads its first-load flag.
        refreshBuilder = new SmartRefreshUtils.Builder();
        refreshBuilder.setSmartFresh(baseSmartRefresh)
                .setBaseAdapter(adapter)
                .setPageLoadCallback(new SmartRefreshUtils.PageLoadCallback() {
                    @Override
                    public void bindData(List list, int totalPage) {
                        showContent();
                    }

                    @Override
                    public void loadData() {
                        requestData();
                    }

                    @Override
                    public void showListEmpty() {
                        showEmpty();
                    }

                    @Override
                    public void showFreshData(int totalPage) {
                    }
                }).create();

        baseRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, scrolling down by 60 and then by 50 gives 110, which shows the
                // title. Scrolling back up by 20 gives 90, which clears it again.
                scrollOffset += dy;
                // 滑过一定距离后显示标题
                titleView.setTitle(scrollOffset > 100 ? "健康百科" : "");
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when isFastClick reports true, so a rapid second tap does not start a
        // second detail screen.
        if (CommonUtil.isFastClick()) return;
        // Any failure, such as a position outside the data list, is only printed, and no screen
        // opens.
        try {
            SymptomListBean symptomBean = this.adapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The detail screen reads the id under the key symptomId.
            bundle.putString("symptomId", symptomBean.symptomId);
            readyGo(SymptomDetailActivity.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFirstLoading() {
        return refreshBuilder.isFirstLoading;
    }

    @Override
    public void requestData() {
        // Requests the builder's current page with the shared PAGE_SIZE, and the answer returns
        // through setSymptomList.
        presenter.symptomList(refreshBuilder.mIndexPage, SmartRefreshUtils.Builder.PAGE_SIZE);
    }

    @Override
    public void setSymptomList(int indexPage, int totalPages, List<SymptomListBean> symptomList) {
        // Only the rows and indexPage go to the builder; totalPages is ignored here.
        refreshBuilder.bindDataList(symptomList, indexPage);
    }
}
