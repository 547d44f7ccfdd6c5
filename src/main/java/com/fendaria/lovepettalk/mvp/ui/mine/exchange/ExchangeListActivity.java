/*
 * Shows the user's redeem codes as a paged, pull-to-refresh list, and each row's button copies its
 * code. initViewsAndEvents builds the adapter and a SmartRefreshUtils builder whose callback ties
 * paging to this screen. loadData calls requestData, which asks ExchangeListPresent for page
 * mIndexPage with size PAGE_SIZE. The presenter's result arrives through getExchangeList and goes
 * into refreshBuilder.bindDataList. The callback's bindData and showListEmpty then switch the
 * status view to the content or the empty state. refreshBuilder is shared state, so requestData
 * and isFirstLoading depend on initViewsAndEvents having run first.
 */
package com.fendaria.lovepettalk.mvp.ui.mine.exchange;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.SmartRefreshUtils;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.ExchangeListBean;
import com.fendaria.lovepettalk.mvp.contract.ExchangeContract;
import com.fendaria.lovepettalk.mvp.present.ExchangeListPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ExchangeListPresent.class})
public class ExchangeListActivity extends BaseTActivity implements ExchangeContract.ExchangeListView {

  @PresenterVariable public ExchangeListPresent listPresenter;
  @BindView(R.id.base_rcy) public RecyclerView baseRcy;
  @BindView(R.id.base_status_view) public MultipleStatusView baseStatusView;
  @BindView(R.id.base_smart_refresh) public SmartRefreshLayout baseSmartRefresh;
  // Raw-typed builder holding the paging state; this class reads its mIndexPage and isFirstLoading
  // fields directly.
  private SmartRefreshUtils.Builder refreshBuilder;

  @Override public int getLayoutId() {
    return R.layout.exchange_list_activity;
  }

  @Override public void initViewsAndEvents(Bundle bundle) {
    // Assigning the bound status view to the inherited mBaseStatusView field lets base-class calls
    // such as showContent and showEmptyView act on this layout's view.
    mBaseStatusView = baseStatusView;
    ExchangeListAdapter adapter = new ExchangeListAdapter(new ArrayList<>());
    // Only taps on a row's stv_draw child reach the child-click listener; taps elsewhere in a row
    // are not handled.
    adapter.addChildClickViewIds(R.id.stv_draw);
    adapter.setOnItemChildClickListener((adapter1, view, position) -> onRedeemCodeClick(adapter1, view, position));
    baseRcy.setAdapter(adapter);
    baseRcy.setLayoutManager(new LinearLayoutManager(ExchangeListActivity.this));
    (refreshBuilder = new SmartRefreshUtils.Builder<ExchangeListBean>()).setSmartFresh(baseSmartRefresh)
        .setBaseAdapter(adapter)
        .setPageLoadCallback(new SmartRefreshUtils.PageLoadCallback() {
          @Override public void bindData(List list, int totalPage) {
            ExchangeListActivity.this.showContent();
          }

          @Override public void showFreshData(int freshPosition) {

          }

          @Override public void loadData() {
            ExchangeListActivity.this.requestData();
          }

          @Override public void showListEmpty() {
            ExchangeListActivity.this.showEmpty();
          }
        })
        .create();
  }

  private void onRedeemCodeClick(BaseQuickAdapter adapter1, View view, int position) {
    if (CommonUtil.isFastClick(500)) return;
    int viewId = view.getId();
    if (viewId == R.id.stv_draw) {//复制兑换码
      // position indexes the adapter's current data list, so the copied code belongs to the tapped
      // row. For example, position 2 copies the third loaded code.
      CommonUtil.copyContentToClipboard(((ExchangeListBean) adapter1.getData().get(position)).getRedeemCode(), this);
      ToastUtils.showShort("复制成功");
    }
  }

  @Override public void getExchangeList(List<ExchangeListBean> list, int totalX) {
    // totalX is passed to the builder unchanged, together with the page's items.
    refreshBuilder.bindDataList(list, totalX);
  }

  @Override public void requestData() {
    listPresenter.getExchangeList(refreshBuilder.mIndexPage, SmartRefreshUtils.Builder.PAGE_SIZE);
  }

  @Override public boolean isFirstLoading() {
    return refreshBuilder.isFirstLoading;
  }

  @Override public void showEmpty() {
    baseSmartRefresh.finishRefresh();
    // Both the refresh and the load-more states are ended before the empty view is swapped in.
    // This stops the indicators from staying visible and marks that no more pages follow.
    baseSmartRefresh.finishLoadMoreWithNoMoreData();
    View emptyView = PetCommonUtil.getEmptyView(mContext, "暂无兑换码", R.mipmap.ic_empty_kong, "", null);
    showEmptyView(emptyView);
  }
}
