/*
 * Shows the mall's home tab: a row of up to four category entries at the top, a paged two-column
 * goods list under it, and a cart badge. requestData waits for the mall logo and then sends two
 * presenter requests: findRecommendData, answered by setRecommendData, and queryGoodsByCategory,
 * answered by showMarketSearch. Failures go to onError. Both kinds of answer add tags to
 * emptyReasons or errorReasons, which requestData clears on each round, and the whole-page empty
 * or error view appears only after two tags have collected. Pull-to-refresh resets pageNum to 1,
 * load-more works out the next page from the number of items already held, and scrolling fades in
 * the top bar.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.GoodsCountBean;
import com.fendaria.lovepettalk.bean.SearchGoodsBean;
import com.fendaria.lovepettalk.bean.VajraBean;
import com.fendaria.lovepettalk.mvp.contract.ShopMallHomeContract;
import com.fendaria.lovepettalk.mvp.present.ShopMallHomePresent;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter.ShoppingMallHotSaleAdapter;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter.ShoppingMallJinGangAdapter;
import com.fendaria.lovepettalk.utils.GridDividerItemDecoration;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城首页
 *
 */
@CreatePresenter(presenter = {ShopMallHomePresent.class})
public class ShoppingMallHomePage extends BaseTFragment
        implements ShopMallHomeContract.ShopMallHomeView {

    @BindView(R.id.iv_shopping_cart)
    public ImageView ivShoppingCar;
    @BindView(R.id.rv_jingang)
    public RecyclerView recyclerViewJin;
    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_text)
    public TextView tv_text;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.mult_status_view)
    public MultipleStatusView multStatusView;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.rl_shop_cart)
    public RelativeLayout rlShopCart;
    @BindView(R.id.stv_cart_num)
    public SuperTextView stvCartNum;
    @BindView(R.id.ll_topView)
    public RelativeLayout ll_top;
    @BindView(R.id.ll_top)
    public RelativeLayout topView;
    @BindView(R.id.mallName)
    public TextView mallName;

    // This list is passed to the goods adapter; showMarketSearch clears it or adds to it and then
    // calls notifyDataSetChanged, and onLoadMore reads its size to pick the next page.
    private List<SearchGoodsBean> searchGoods = new ArrayList<>();

    private ShoppingMallJinGangAdapter jinGangAdapter;

    private ShoppingMallHotSaleAdapter hotSaleAdapter;//商品列表适配器
    // Each result callback in a round adds a tag here; because requestData clears both lists
    // first, a size of 2 means both parts of the page came back empty, or both failed, in that
    // round.
    private List<String> emptyReasons = new ArrayList<>(), errorReasons = new ArrayList<>();


    @PresenterVariable
    public ShopMallHomePresent presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shoppingmall_home_page;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onLazyAfterView() {
        // Points the inherited status view at this layout's view, so the
        // mBaseStatusView.showContent call in showMarketSearch acts on this fragment.
        mBaseStatusView = multStatusView;

        PetCommonUtil.setTextBold(mallName);

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        jinGangAdapter = new ShoppingMallJinGangAdapter(new ArrayList<VajraBean>());
        // The category entries sit in two columns, so the four entries that setRecommendData keeps
        // at most fill two rows.
        recyclerViewJin.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerViewJin.setAdapter(jinGangAdapter);

        //商品列表适配器初始化
        hotSaleAdapter = new ShoppingMallHotSaleAdapter(searchGoods);
        // 创建分割线
        GridDividerItemDecoration divider = new GridDividerItemDecoration(1, getResources().getColor(R.color.line_color_));
        // 添加分割线
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(hotSaleAdapter);

        hotSaleAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));


        // The loading state is shown only when online; offline, the request still goes out and its
        // callbacks decide what is shown.
        if (NetworkUtils.isConnected()) {
            showLoading();
        }
        // Must run before any scroll, since the fading of the top bar comes only from this
        // listener.
        initScrollListener();

        requestData();
    }


    // View.setOnScrollChangeListener exists only from API 23 on, which is why this method and
    // onLazyAfterView need API M.
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollListener() {
        nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fades the top bar in over the first 100dp of scrolling. For example, if 100dp is 300px,
        // scrollY 150 gives alpha 0.5, and any scrollY of 300 or more is capped at 1.
        float percentage = (float) scrollY / SizeUtils.dp2px(100);
        float progress = 0;
        if (percentage > 1) {
            progress = 1;
        } else {
            progress = percentage;
        }
        ll_top.setAlpha(progress);
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        // When offline, the refresh spinner has to be stopped here, because no request is sent and
        // no callback would stop it.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        // Page 1 makes showMarketSearch clear the held goods before adding the new ones, so a
        // refresh replaces the list.
        pageNum = 1;
        requestData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishLoadMore();
            return;
        }
        // Integer division picks the page after the last full one. With a pageSize of 10 and 20
        // goods held, 20/10+1 asks for page 3; with 25 held, it asks for page 3 as well.
        pageNum = searchGoods.size() / pageSize + 1;
        requestData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps within 500ms of the previous one are ignored, so a double tap does not open the
        // detail page twice.
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        SearchGoodsBean bean = (SearchGoodsBean) adapter.getData().get(position);
        String goodsId = bean.getGoodsId();
        // Logs the click for this goods id before the detail screen opens; the detail activity
        // receives the id under the "goodsId" extra.
        PetCommonUtil.requestClickReport(goodsId, "", "2");
        Intent intent = new Intent(mContext, ShoppingMallGoodDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }

    public static ShoppingMallHomePage newInstance() {
        return new ShoppingMallHomePage();
    }


    @OnClick({R.id.rl_shop_cart, R.id.stv_search, R.id.search_image, R.id.wb_exceptionpage_button})
    @SuppressLint("NonConstantResourceId")
    public void onClicks(View view) {
        if (CommonUtil.isFastClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.search_image: {
                // 跳转搜索界面
                Intent intent = new Intent(mContext, SearchActivity.class);
                // Both search entries pass searchFrom 1, so the search screen sees no difference
                // between them.
                intent.putExtra("searchFrom", 1);
                startActivity(intent);
                break;
            }
            case R.id.stv_search: {
                // 顶部栏半透明以下时不响应
                if (ll_top.getAlpha() < 0.5) {
                    return;
                }
                // 跳转搜索界面
                Intent intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("searchFrom", 1);
                startActivity(intent);
                break;
            }
            case R.id.rl_shop_cart:
                // Users who are not logged in go to login instead of the cart.
                if (PetUserApp.isLogin()) {
                    startActivity(new Intent(mContext, ShoppingCartActivity.class));
                } else {
                    PetCommonUtil.goLoginActForResult(mContext);
                }
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        // If the hosting activity handles the error code itself, only the refresh and load-more
        // indicators are stopped, and the reason tracking below is skipped.
        if (((BaseTActivity) mContext).processErrorCode(code, message)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }

        errorReasons.add("list");
        // The error page replaces the content only on the second failure of a round; a single
        // failure leaves what is already shown.
        if (errorReasons.size() == 2) {
            showErrorViews();
            rlShopCart.setVisibility(View.GONE);
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // Only an error whose message is "query" stops the refresh and marks the list as having no
        // more data.
        if (TextUtils.equals(message, "query")) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onCartCountError(int errorCode, String errorMsg) {
        stvCartNum.setVisibility(View.GONE);
    }

    @Override
    public void setRecommendData(int code, List<VajraBean> models) {
        // A code of -1 counts as an empty top section; the list check below still runs, so the row
        // is hidden when models is empty.
        if (code == -1) {
            showContentEmpty("top");
        }
        if (!models.isEmpty()) {
            showContent();
            recyclerViewJin.setVisibility(View.VISIBLE);
            // Shows at most the first four entries; subList returns a view over models, not a
            // copy.
            jinGangAdapter.setNewData(models.size() > 4 ? models.subList(0, 4) : models);
        } else {
            recyclerViewJin.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCartCount(GoodsCountBean bean) {
        try {
            //购物车数量显示 赋值
            int quentcount = bean.getGoodsCount();
            // Counts of zero or less hide the badge; above 99, the text is capped at "99+" on a
            // wider 23x20dp oval, while smaller counts use an 18x18dp circle.
            if (quentcount > 0) {
                stvCartNum.setVisibility(View.VISIBLE);
                if (quentcount > 99) {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stvCartNum.getLayoutParams();
                    layoutParams.height = SizeUtils.dp2px(20);
                    layoutParams.width = SizeUtils.dp2px(23);
                    stvCartNum.setLayoutParams(layoutParams);

                    stvCartNum.setText("99+");
                    stvCartNum.setBackgroundResource(R.mipmap.bg_num_oval);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stvCartNum.getLayoutParams();
                    layoutParams.height = SizeUtils.dp2px(18);
                    layoutParams.width = SizeUtils.dp2px(18);
                    stvCartNum.setLayoutParams(layoutParams);

                    stvCartNum.setText(quentcount + "");
                    stvCartNum.setBackgroundResource(R.drawable.noitce_circle_bg);
                }
            } else {
                stvCartNum.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showContentEmpty(String reason) {
        emptyReasons.add(reason);
        // Every empty result ends refreshing and turns off load-more, whichever section it came
        // from.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
        // When both sections are empty in the same round, the full-page empty view is shown; if
        // the list section alone is empty, only the inline empty block appears. If the list tag is
        // the second to arrive, the full-page view is shown instead of the inline block.
        if (emptyReasons.size() == 2) {
            showEmptyView(PetCommonUtil.getNoLoginEmptyView(mContext, "暂无内容", 0));
        } else if (TextUtils.equals("list", reason)) {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestData() {
        // Both requests go out only once the logo callback runs, and the reason lists are cleared
        // first so that the counts in showContentEmpty and onError cover only this round. The page
        // report below is sent at once, without waiting for the callback.
        PetCommonUtil.checkShowLogo(t -> {
            hotSaleAdapter.setMallLogoUrl((String) t);
            this.emptyReasons.clear();
            this.errorReasons.clear();
            // Load-more is turned on again here because an earlier empty or final page may have
            // turned it off.
            refreshLayout.setEnableLoadMore(true);
            presenter.findRecommendData();
            Map<String, Object> map = new HashMap<>();
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            presenter.queryGoodsByCategory(map);
        });
        PetCommonUtil.requestPageReport(getClass().getSimpleName());
    }

    @Override
    public void showMarketSearch(int code, List<SearchGoodsBean> models) {
        // Treats -1 as an empty list; for any other value, code is compared below with the number
        // of goods held, as the total available.
        if (code == -1) {
            showContentEmpty("list");
        }
        if (pageNum == 1) {
            searchGoods.clear();
            refreshLayout.finishRefresh();
        }
        searchGoods.addAll(models);

        hotSaleAdapter.notifyDataSetChanged();
        if (searchGoods.size() > 0) {
            ll_empty.setVisibility(View.GONE);
            mBaseStatusView.showContent();
        }

        // More pages remain while the total is greater than the number held. For example, a total
        // of 25 with 20 held stops the load-more spinner, while 25 held marks no more data and
        // shows the end text. A code of -1 always takes the second branch.
        if (code > searchGoods.size()) {
            if (pageNum != 1) {
                refreshLayout.finishLoadMore();
            }
            tv_text.setVisibility(View.GONE);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
            tv_text.setVisibility(View.VISIBLE);
        }
        // The end text is hidden when there are no goods at all, even after the no-more-data
        // branch above.
        if (searchGoods.size() == 0) {
            tv_text.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisible() {
        ((MainActivity) mContext).setEnter_time(System.currentTimeMillis());
        ((MainActivity) mContext).initStatusBars(true);
        ((MainActivity) mContext).showBottomBar(true);
        ((MainActivity) mContext).setViewClickable(true);
        // The cart count is asked for only when logged in; otherwise the badge is hidden, so a
        // count from an earlier login is not shown.
        if (PetUserApp.isLogin()) {
            presenter.findCartGoodsCount();
        } else {
            stvCartNum.setVisibility(View.GONE);
        }
    }

}
