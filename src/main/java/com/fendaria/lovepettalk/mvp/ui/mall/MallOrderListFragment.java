/*
 * Shows a paged list of mall orders, filtered by a type string passed through the arguments that
 * newInstance sets. After the lazy view hook builds the adapter, the spacing and the refresh
 * builder, requestData asks the presenter for the current page of orderType. The presenter's
 * result in setMallOrderList goes to the builder, whose hooks switch between the content view and
 * the empty view. The builder holds the page index and the first-loading flag that requestData,
 * onVisible and isFirstLoading read, so it must exist before any of them run.
 */
package com.fendaria.lovepettalk.mvp.ui.mall;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.SmartRefreshUtils;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.MallOrderListBean;
import com.fendaria.lovepettalk.mvp.contract.MallContract;
import com.fendaria.lovepettalk.mvp.present.MallOrderListPresent;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.sidebar.EmptyFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单列表
 *
 */
@CreatePresenter(presenter = MallOrderListPresent.class)
public class MallOrderListFragment extends BaseTFragment implements MallContract.IMallOrderListView {


    @PresenterVariable
    public MallOrderListPresent presenter;
    @BindView(R.id.base_rcy)
    public RecyclerView baseRcy;
    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView;
    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout baseSmartRefresh;
    private SmartRefreshUtils.Builder<MallOrderListBean> refreshBuilder;
    private MallOrderListAdapter orderAdapter;
    /**
     * Default used only until getBundleExtras overwrites it; Bundle.getString yields null when the
     * key is missing, so a bundle without the key leaves null here.
     */
    private String orderType = "全部";


    /**
     * Shared by the row click and the pay button's child click, so both open the detail screen for
     * the tapped order's orderId; quick repeat taps are dropped.
     */
    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        MallOrderListBean mallOrderListBean = orderAdapter.getData().get(position);
        MallOrderDetailActivity.startActivity(mContext, mallOrderListBean.orderId);
    }

    /**
     * Closes every activity except MainActivity, switches the surviving main screen to index 3
     * when one is alive, then finishes the host activity.
     */
    private void returnToMallTab() {
        AppManager.getAppManager().finishActivityExcep(MainActivity.class);
        if (MainActivity.aliveMainAct != null) {
            MainActivity.aliveMainAct.setCurIndex(3);
        }
        this.mContext.finish();
    }

    public static MallOrderListFragment newInstance(String type) {
        MallOrderListFragment fragment = new MallOrderListFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in getBundleExtras.
        bundle.putString("mall_order_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.base_fresh_state_recy;
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        orderType = bundle.getString("mall_order_type");
    }

    @Override
    public boolean isFirstLoading() {
        return refreshBuilder.isFirstLoading;
    }

    @Override
    public void onLazyAfterView() {
        mBaseStatusView = baseStatusView;
        orderAdapter = new MallOrderListAdapter(new ArrayList<>());
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            onOrderItemClick(adapter, view, position);
        });
        // Registers the pay button for child clicks; without it the child listener below never
        // fires for that view.
        orderAdapter.addChildClickViewIds(R.id.tv_pay);
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> onOrderItemClick(adapter, view, position));
        baseRcy.setAdapter(orderAdapter);
        baseRcy.setLayoutManager(new LinearLayoutManager(getContext()));

        // Every row gets 16dp left and right and no bottom offset; the first row gets 16dp on top
        // and later rows 10dp, so the gap between cards is 10dp.
        baseRcy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = SizeUtils.dp2px(16);
                outRect.left = SizeUtils.dp2px(16);
                outRect.bottom = 0;
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.top = SizeUtils.dp2px(16);
                } else {
                    outRect.top = SizeUtils.dp2px(10);
                }
            }
        });
        refreshBuilder = new SmartRefreshUtils.Builder<MallOrderListBean>()
                .setBaseAdapter(orderAdapter)
                .setSmartFresh(baseSmartRefresh)
                .setPageLoadCallback(new SmartRefreshUtils.PageLoadCallback() {
                    // The arguments are unused here; this hook only switches the status view to
                    // content.
                    @Override
                    public void bindData(List newsList, int total) {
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
                    public void showFreshData(int indexPage) {

                    }
                }).create();
        baseSmartRefresh.setRefreshFooter(new EmptyFooter(mContext));
        // Initial fetch; onVisible skips fetching while the builder still reports first loading.
        requestData();
    }

    /**
     * Refetches from the first page each time the fragment becomes visible, but only after the
     * builder stops reporting first loading. The initial fetch is left to onLazyAfterView.
     */
    @Override
    public void onVisible() {
        if (!refreshBuilder.isFirstLoading) {
            refreshBuilder.setDefaultIndexPage();
            requestData();
        }
    }

    @Override
    public void requestData() {
        // Page index and size are read from the builder, so resetting its page changes what the
        // next fetch asks for.
        presenter.mallOrderList(orderType, refreshBuilder.mIndexPage, refreshBuilder.getPageSize());
    }

    @Override
    public void setMallOrderList(int total, List<MallOrderListBean> newsList) {
        refreshBuilder.bindDataList(newsList, total);
    }

    @Override
    public void showEmpty() {
        // The empty view's button leaves the order list through returnToMallTab.
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "您还没有商城订单",
                R.mipmap.ic_empty_kong, "去逛逛", () -> {
                    returnToMallTab();
                }));
    }


}
