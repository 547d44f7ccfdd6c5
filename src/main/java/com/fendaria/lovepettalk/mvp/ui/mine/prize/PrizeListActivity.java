/*
 * Shows the user's prize wins as a paged list. A `SmartRefreshUtils.Builder` holds the page state,
 * and its `loadData` callback calls `requestData` for page `mIndexPage` of size `PAGE_SIZE`. Pages
 * come back through `getPrizeList` into the builder, whose callbacks show either the empty view or
 * the content. Tapping a row's button draws a VIP card in place or opens `PrizeDetailActivity` for
 * a result. A successful draw, or a returned `isNeedFresh`, marks the tapped row as drawn on the
 * device without asking the server again.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.prize;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.fendaria.lovepettalk.bean.PrizeListBean;
import com.fendaria.lovepettalk.mvp.contract.PrizeContract;
import com.fendaria.lovepettalk.mvp.present.DrawPrizePresent;
import com.fendaria.lovepettalk.mvp.present.PrizeListPresent;
import com.fendaria.lovepettalk.mvp.ui.vip.VipCenterActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 中奖记录
 */
@CreatePresenter(presenter = {PrizeListPresent.class, DrawPrizePresent.class})
public class PrizeListActivity extends BaseTActivity implements PrizeContract.PrizeListView
        , PrizeContract.DrawPrizeView {

    @BindView(R.id.base_rcy)
    public RecyclerView baseRcy;
    @BindView(R.id.base_status_view)
    public MultipleStatusView baseStatusView;
    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout baseSmartRefresh;

    @PresenterVariable
    public PrizeListPresent listPresent;

    @PresenterVariable
    public DrawPrizePresent drawPresent;

    // Set before each draw or navigation, so `refreshList` later updates the row that was tapped.
    private int selectedPosition;//已选择要领取的item
    private PrizeListAdapter adapter;
    private SmartRefreshUtils.Builder refreshBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.prize_list_activity;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = baseStatusView;

        adapter = new PrizeListAdapter(new ArrayList<>());
        // Child clicks are reported only for views registered here.
        adapter.addChildClickViewIds(R.id.stv_draw);
        adapter.setOnItemChildClickListener((adapter1, view, position) ->
                onItemChildClick(adapter1, view, position));
        baseRcy.setAdapter(adapter);
        baseRcy.setLayoutManager(new LinearLayoutManager(this));

        // The builder holds the page index and the first-load flag that `requestData` and
        // `isFirstLoading` read.
        refreshBuilder = new SmartRefreshUtils.Builder()
                .setSmartFresh(baseSmartRefresh)
                .setBaseAdapter(adapter)
                .setPageLoadCallback(new SmartRefreshUtils.PageLoadCallback() {
                    @Override
                    public void loadData() {
                        requestData();// 获取数据
                    }

                    @Override
                    public void showFreshData(int item) {

                    }

                    @Override
                    public void showListEmpty() {
                        showEmpty();
                    }

                    @Override
                    public void bindData(List dataList, int pageFlag) {
                        showContent();
                    }
                }).create();
    }

    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        if (view.getId() == R.id.stv_draw) {
            // The button always passes action 1.
            handleItemClick(adapter1, position, 1);
        }
    }

    /**
     * @param action 0:点击查看详情，1：点击按钮处理业务
     */
    private void handleItemClick(BaseQuickAdapter adapter, int position, int action) {
        if (CommonUtil.isFastClick(500L)) return;
        PrizeListBean bean = (PrizeListBean) adapter.getData().get(position);
        // With action 0, an unclaimed VIP card returns early, so viewing details never claims a
        // card.
        if (action == 0
                && TextUtils.equals(bean.getPrizeType(), "3")
                && TextUtils.equals("0", bean.getDrawStatus())) {//查看详情，VIP判断是否领取
            return;
        }

        // An expired prize that is still unclaimed does nothing, which matches the adapter's
        // expired label.
        if (TextUtils.equals("1", bean.getIsExpire())
                && TextUtils.equals(bean.getDrawStatus(), "0")) {
            return;
        }

        selectedPosition = position;
        // Type "3" that is already drawn opens the VIP center, and an undrawn one is drawn here.
        // Any other type opens the detail page. For example, type "1" with drawStatus "0" opens
        // the detail page.
        if (TextUtils.equals(bean.getPrizeType(), "3")) {//会员卡
            if (TextUtils.equals("1", bean.getDrawStatus())) {//已领取，去会员中心
                readyGo(VipCenterActivity.class);
            } else {//未领取
                drawPresent.drawPrize(bean.getLotteryWinId(), "");
            }
        } else {
            Intent intent = new Intent(this, PrizeDetailActivity.class);
            intent.putExtra("prizeId", bean.getLotteryWinId());
            startActivityForResult(intent, PrizeDetailActivity.PRIZE_ORDER_LIST);
        }
    }

    @Override
    public void drawPrize(int code, String msg) {
        // The toast shows the message whether the draw succeeded or failed.
        if (code == 0 || code == 200) {//领取成功,刷新当前列表
            refreshList();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public boolean isFirstLoading() {
        return refreshBuilder.isFirstLoading;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set by `PrizeDetailActivity` when a claim went through.
        if (requestCode == PrizeDetailActivity.PRIZE_ORDER_LIST && data != null) {
            if (data.getBooleanExtra("isNeedFresh", false)) {
                refreshList();
            }
        }
    }

    // Only the item at `selectedPosition` gets drawStatus "1", and then the whole list is redrawn.
    // For example, after a tap on position 3, row 3 now shows the details label.
    public void refreshList() {
        if (adapter != null) {
            PrizeListBean bean1 = (PrizeListBean) adapter.getData().get(selectedPosition);
            bean1.setDrawStatus("1");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestData() {
        listPresent.findPrizeList(refreshBuilder.mIndexPage, SmartRefreshUtils.Builder.PAGE_SIZE);
    }

    @Override
    public void showEmpty() {//刷新空数据
        // Stops both refresh and load-more, and marks that there is no more data, before showing
        // the empty view.
        baseSmartRefresh.finishRefresh();
        baseSmartRefresh.finishLoadMoreWithNoMoreData();
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "暂无中奖记录",
                R.mipmap.ic_empty_kong, "", null));
    }

    @Override
    public void getPrizeList(List<PrizeListBean> data, int pageIndex) {
        // The builder takes the page and decides whether to show content or the empty state.
        refreshBuilder.bindDataList(data, pageIndex);
    }
}
