/*
 * Shows a two-column grid of mall goods, loaded either from a keyword search (from == 0) or from a
 * category and brand listing (any other from value). The intent extras and the static launcher
 * fill the shared query fields: keyword, categories, brandId and from. The sort tabs, the search
 * box and the filter popup change those fields, reset paging to page 1 and call requestData.
 * requestData waits for the mall logo callback, then loadGoods sends the query to the presenter,
 * and the presenter replies through showMarketSearch, which replaces or appends goodsList
 * depending on isRefresh. initData asks the presenter for filter options, and showSearchOptions
 * turns them into filterList, which FilterPopup displays and onFinishClick reads back.
 */
package com.fendaria.lovepettalk.mvp.ui.shoppingmall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.manager.AppManager;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.BrandOptionBean;
import com.fendaria.lovepettalk.bean.FilterBean;
import com.fendaria.lovepettalk.bean.LabelBean;
import com.fendaria.lovepettalk.bean.PetOptionBean;
import com.fendaria.lovepettalk.bean.PriceOptionBean;
import com.fendaria.lovepettalk.bean.SearchGoodsBean;
import com.fendaria.lovepettalk.bean.SearchOptionBean;
import com.fendaria.lovepettalk.mvp.contract.GoodSearchContract;
import com.fendaria.lovepettalk.mvp.present.GoodSearchPresent;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.adapter.GoodsListAdapter;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.widget.FilterPopup;
import com.fendaria.lovepettalk.utils.GridDividerItemDecoration;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {GoodSearchPresent.class})
public class ShoppingMallGoodListActivity extends BaseTActivity implements FilterPopup.ClickListener, GoodSearchContract.GoodSearchView {

    @PresenterVariable
    public GoodSearchPresent presenter;
    @BindView(R.id.base_status_view)
    public MultipleStatusView statusView;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.stv_search)
    public SuperTextView stvSearch;
    @BindView(R.id.xet_search)
    public XEditText xetSearch;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.tv_comprehensive)
    public TextView tvComprehensive;
    @BindView(R.id.tv_sales_volume)
    public TextView tvSalesVolume;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.iv_price_up)
    public ImageView ivPriceUp;
    @BindView(R.id.iv_price_down)
    public ImageView ivPriceDown;
    @BindView(R.id.tv_filter)
    public TextView tvFilter;
    @BindView(R.id.iv_filter)
    public ImageView ivFilter;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    private GoodsListAdapter goodsListAdapter;
    private View footView;
    // Backing list handed to GoodsListAdapter at construction; every refresh, append or clear
    // mutates this same list and then calls notifyDataSetChanged.
    private final List<SearchGoodsBean> goodsList = new ArrayList<>();
    // Filter sections in the fixed order price, pet, brand, holding only the sections the server
    // returned options for; the same list instance is passed to FilterPopup and refilled in place.
    private final List<FilterBean> filterList = new ArrayList<>();
    private FilterPopup filterPopup;
    private String keyword = "";
    private String categoryLevelOne;
    private String categoryLevelTwo;
    // A value of 0 means unset; lowPrice set with highPrice 0 stands for an open-ended range
    // ("X以上").
    private int lowPrice;
    private int highPrice;
    // Direction of the last price sort; it is not reset by the other tabs, so the next tap on
    // price always flips whatever was last used.
    private boolean priceAscending = false;
    private String petClassName;
    private String petClassId;
    private String brandName;
    // brandId starts as "" but readIntentExtras may replace it with null, so every check on it
    // goes through TextUtils.isEmpty.
    private String brandId = "", salesSort, originalPriceSort;
    // 0 selects search mode (search box, getMarketSearch, names as filter values); other values
    // select category mode (title, queryGoodsByCategory, ids as filter values); 2 also renames the
    // title after a chosen brand.
    private int from;
    // True when the next result must replace goodsList, false when it must be appended for
    // load-more.
    private boolean isRefresh = true;
    private int searchType = 0; //0其他 1搜索进入 2分类进入
    // Timestamp of the last onResume; uploadData measures the time on screen from it.
    private long resumeTimeMillis;

    @Override
    public void initData() {
        // Builds the filter-options request and fills filterList later through showSearchOptions.
        Map<String, Object> params = new HashMap<>();
        // Null categories become "" so both category keys are always sent in this request, unlike
        // loadGoods, which skips empty ones.
        if (categoryLevelOne == null) {
            categoryLevelOne = "";
        }
        if (categoryLevelTwo == null) {
            categoryLevelTwo = "";
        }
        // searchType 0 (from values other than 0 and 1) sends no type key at all.
        if (searchType != 0) {
            params.put("type", searchType);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        params.put("categoryLevelOne", categoryLevelOne);
        params.put("categoryLevelTwo", categoryLevelTwo);

        presenter.getSearchOptions(params);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_mall_product_list;
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        mBaseStatusView = statusView;
        readIntentExtras();
        initView();
        tvComprehensive.setTextColor(getResources().getColor(R.color.black));
        goodsListAdapter = new GoodsListAdapter(goodsList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(1, getResources().getColor(R.color.line_color_));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(goodsListAdapter);
        goodsListAdapter.setOnItemClickListener((adapter, view, position) -> openGoodsDetail(adapter,view,position));
        refreshLayout.setOnRefreshListener(this::refreshGoods);
        refreshLayout.setOnLoadMoreListener(this::loadMoreGoods);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        xetSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        xetSearch.setOnKeyListener(this::onSearchKey);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.stv_search, R.id.tv_comprehensive, R.id.tv_sales_volume, R.id.tv_price, R.id.ll_filter})
    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are dropped for every handled view.
        if (CommonUtil.isFastClick(500))
            return;

        int rootId = v.getId();
        switch (rootId) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("searchFrom", 1);
                startActivity(intent);
                break;
            case R.id.stv_search:
                keyword = xetSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShort("请输入搜索关键字");
                    return;
                }
                // A new keyword clears the price, pet and brand-name filters but keeps brandId and
                // the current sort.
                lowPrice = 0;
                highPrice = 0;
                petClassName = "";
                petClassId = "";
                brandName = "";
                pageNum = 1;
                pageSize = 18;
                isRefresh = true;
                // Goods are reloaded for the new keyword, and the filter options are requested
                // again because they depend on the keyword.
                requestData();
                initData();
                break;
            case R.id.tv_comprehensive:
                tvComprehensive.setTextColor(getResources().getColor(R.color.color_282A33));
                tvComprehensive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvSalesVolume.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvSalesVolume.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvPrice.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivPriceUp.setImageResource(R.mipmap.icon_gray_arrow_up);
                ivPriceDown.setImageResource(R.mipmap.icon_gray_arrow_down);
                tvFilter.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivFilter.setImageResource(R.mipmap.icon_filter);

                // Empty sort strings are left out by loadGoods, so "comprehensive" means the
                // server's default order.
                salesSort = "";
                originalPriceSort = "";
                pageNum = 1;
                pageSize = 18;
                isRefresh = true;
                requestData();
                break;

            case R.id.tv_sales_volume:
                tvComprehensive.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvComprehensive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvSalesVolume.setTextColor(getResources().getColor(R.color.color_282A33));
                tvSalesVolume.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvPrice.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivPriceUp.setImageResource(R.mipmap.icon_gray_arrow_up);
                ivPriceDown.setImageResource(R.mipmap.icon_gray_arrow_down);
                tvFilter.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivFilter.setImageResource(R.mipmap.icon_filter);

                // Sales sort is always descending and clears the price sort so only one sort key
                // is sent.
                salesSort = "desc";
                originalPriceSort = "";
                pageNum = 1;
                pageSize = 18;
                isRefresh = true;
                requestData();
                break;
            case R.id.tv_price:
                tvComprehensive.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvComprehensive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvSalesVolume.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvSalesVolume.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvPrice.setTextColor(getResources().getColor(R.color.color_282A33));
                tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvFilter.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivFilter.setImageResource(R.mipmap.icon_filter);
                // Alternates ascending and descending: from the initial false, the first tap sends
                // "asc" and the second sends "desc".
                if (priceAscending) {
                    ivPriceUp.setImageResource(R.mipmap.icon_gray_arrow_up);
                    ivPriceDown.setImageResource(R.mipmap.icon_orange_arrow_down);
                    salesSort = "";
                    originalPriceSort = "desc";
                    priceAscending = false;
                } else {
                    ivPriceDown.setImageResource(R.mipmap.icon_gray_arrow_down);
                    ivPriceUp.setImageResource(R.mipmap.icon_orange_arrow_up);
                    salesSort = "";
                    originalPriceSort = "asc";
                    priceAscending = true;
                }
                pageNum = 1;
                pageSize = 18;
                isRefresh = true;
                requestData();
                break;
            case R.id.ll_filter:
                tvFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivFilter.setImageResource(R.mipmap.icon_choosed_filter);
                // The popup is built lazily; onDismissClick nulls it, so each opening creates a
                // new popup over the current filterList.
                if (filterPopup == null)
                    filterPopup = new FilterPopup(this, filterList, refreshLayout);
                filterPopup.showPopup(llTab, 0, 0);
                // The listener is attached after showPopup; the popup reports onFinishClick,
                // onResetClick and onDismissClick back to this activity.
                filterPopup.setClickListener(this);
                break;
        }
    }

    /**
     * 筛选框消失
     */
    @Override
    public void onDismissClick() {
        // Dropping the popup makes the next filter tap build a new one.
        if (filterPopup != null)
            filterPopup = null;
        // The filter tab keeps its highlighted style only while some filter value is active;
        // otherwise it goes back to the normal style.
        if (highPrice == 0 && lowPrice == 0 && TextUtils.isEmpty(brandId) && TextUtils.isEmpty(brandName) && TextUtils.isEmpty(petClassName) && TextUtils.isEmpty(petClassId)) {
            tvFilter.setTextColor(getResources().getColor(R.color.color_gray_66333333));
            tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivFilter.setImageResource(R.mipmap.icon_filter);
        }
    }

    @Override
    public void onFinishClick(List<Integer> indexList) {
        // Every filter field is cleared first, so a section that is missing or left unselected
        // leaves its field empty.
        lowPrice = 0;
        highPrice = 0;
        petClassName = "";
        petClassId = "";
        brandName = "";
        brandId = "";
        // Sections are found by title because empty option groups are skipped, which shifts
        // positions; for example, with no price options, pet is at 0 and brand at 1.
        int p = sectionIndex("价格区间"), q = sectionIndex("适用宠物"), b = sectionIndex("品牌");
        // indexList holds one entry per section position: the selected label index, or -1 for
        // none.
        if (indexList != null && indexList.size() != 0) {
            if (p != -1 && indexList.size() > p) {
                List<LabelBean> labelBeans = filterList.get(p).getLabelBeanList();
                // -1 keeps the price range at 0/0; the loop below still rewrites the checked flags
                // so the popup shows the applied choice next time.
                if (indexList.get(p) != -1) {
                    lowPrice = labelBeans.get(indexList.get(p)).getLowPrice();
                    highPrice = labelBeans.get(indexList.get(p)).getHighPrice();
                }
                //重新设置选中
                for (int i = 0; i < labelBeans.size(); i++) {
                    // Exactly the selected label is marked checked; with -1 no label matches and
                    // all are unchecked.
                    filterList.get(p).getLabelBeanList().get(i).setChecked(i == indexList.get(p));
                }
            }
            //判断是否有 适用宠物 ，品牌 的筛选
            if (q != -1 && indexList.size() > q) {
                List<LabelBean> labelBeans1 = filterList.get(q).getLabelBeanList();
                if (indexList.get(q) != -1) {
                    // Search mode filters pets by name, category mode by id.
                    if (from == 0)
                        petClassName = labelBeans1.get(indexList.get(q)).getLabelName();
                    else {
                        petClassId = labelBeans1.get(indexList.get(q)).getLabelId();
                    }
                }
                //重新设置选中
                for (int i = 0; i < labelBeans1.size(); i++) {
                    filterList.get(q).getLabelBeanList().get(i).setChecked(i == indexList.get(q));
                }
            }
            if (b != -1 && indexList.size() > b) {
                List<LabelBean> labelBeans2 = filterList.get(b).getLabelBeanList();
                if (indexList.get(b) != -1) {
                    if (from == 0)
                        brandName = labelBeans2.get(indexList.get(b)).getLabelName();
                    else {
                        brandId = labelBeans2.get(indexList.get(b)).getLabelId();
                        // With from == 2 the header text changes to the selected brand name;
                        // clearing the brand leaves the previous title in place.
                        if (from == 2) //标题同步为所选品牌
                            tvTitle.setText(labelBeans2.get(indexList.get(b)).getLabelName());
                    }
                }
                for (int i = 0; i < labelBeans2.size(); i++) {
                    filterList.get(b).getLabelBeanList().get(i).setChecked(i == indexList.get(b));
                }
            }
        }
        // Any change of filters restarts from the first page and replaces the list.
        pageNum = 1;
        pageSize = 18;
        isRefresh = true;
        requestData();
    }

    // Returns the position of the first section whose title matches, or -1 when that section is
    // absent.
    private int sectionIndex(String title) {
        for (int i = 0; i < filterList.size(); i++) {
            if (title.equals(filterList.get(i).getTitle())) return i;
        }
        return -1;
    }

    /**
     * 重置筛选内容
     */
    @Override
    public void onResetClick() {
        // Unchecks labels by position in the first three sections, which covers every section
        // showSearchOptions can build.
        if (filterList.size() >= 3 && filterList.get(2) != null)
            for (LabelBean labelBean : filterList.get(2).getLabelBeanList()) {
                labelBean.setChecked(false);
            }

        if (filterList.size() >= 2 && filterList.get(1) != null)
            for (LabelBean labelBean : filterList.get(1).getLabelBeanList()) {
                labelBean.setChecked(false);
            }

        if (filterList.size() >= 1 && filterList.get(0) != null)
            for (LabelBean labelBean : filterList.get(0).getLabelBeanList()) {
                labelBean.setChecked(false);
            }

        // An empty index list skips every selection branch, so the effect is to clear all filter
        // fields, including brandId, and reload page 1.
        onFinishClick(new ArrayList<>());
    }

    @Override
    public void requestData() {
        // Offline, the refresh spinner is stopped and the error view replaces the list without any
        // request.
        if (NetworkUtils.isConnected()) {
            // Loading goods only starts inside the logo callback, so the adapter already has the
            // logo URL when the items arrive.
            PetCommonUtil.checkShowLogo(this::onLogoLoaded);
        } else {
            refreshLayout.finishRefresh();
            showErrorViews();
        }
    }

    private void onLogoLoaded(String url) {
        // The logo is set before loadGoods so the adapter has it when the next page arrives.
        goodsListAdapter.setMallLogo(url);
        loadGoods();
        showContent();
    }

    @Override
    public void onBackPressed() {
        // In search mode, result code 2001 is returned to the caller, which intoGoodListActivity
        // started with request code 2001.
        if (from == 0) {
            setResult(2001);
        }
        super.onBackPressed();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // The footer is inflated once and attached to the adapter only after all results are
        // loaded (see showMarketSearch).
        footView = LayoutInflater.from(this).inflate(R.layout.layout_foot_goods_list, null);
        // "More" closes every activity except MainActivity and, if a MainActivity instance is
        // alive, switches it to tab index 3.
        footView.findViewById(R.id.tv_more).setOnClickListener(v -> {
            if (!CommonUtil.isFastClick()) {
                AppManager.getAppManager().finishActivityExcep(MainActivity.class);
                MainActivity aliveMainAct = MainActivity.aliveMainAct;
                if (aliveMainAct != null) {
                    aliveMainAct.setCurIndex(3);
                }
            }
        });
        // Search mode shows the editable box filled with the keyword; category mode shows the
        // keyword as the title plus a search icon that opens SearchActivity.
        if (from == 0) {
            rlSearch.setVisibility(View.VISIBLE);
            stvSearch.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);

            xetSearch.setText(keyword);
        } else {
            rlSearch.setVisibility(View.GONE);
            stvSearch.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);

            tvTitle.setText(keyword);

            // A brand passed in by the launcher counts as an active filter, so the filter tab
            // starts highlighted.
            if (!TextUtils.isEmpty(brandId)) {
                tvFilter.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivFilter.setImageResource(R.mipmap.icon_choosed_filter);
            } else {
                tvFilter.setTextColor(getResources().getColor(R.color.color_gray_66333333));
                tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivFilter.setImageResource(R.mipmap.icon_filter);
            }
        }
    }

    /**
     * 商品详情页跳转
     */
    private void openGoodsDetail(BaseQuickAdapter adapter,View view,int position) {
        // Item taps within 500 ms of the previous one are ignored.
        if (CommonUtil.isFastClick(500))
            return;
        // Positions outside goodsList are ignored instead of indexed.
        if(position < goodsList.size()){
            String goodsId = goodsList.get(position).getGoodsId();

            Intent intent = new Intent(this, ShoppingMallGoodDetailActivity.class);
            intent.putExtra("goodsId", goodsId);
            startActivity(intent);
        }
    }

    /**
     * 获取商品
     */
    private void loadGoods() {
        Map<String, Object> params = new HashMap<>();
        // The keyword is only sent in search mode; category mode relies on the category and brand
        // keys.
        if (from == 0) {
            params.put("keyword", keyword);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(categoryLevelOne))
            params.put("categoryLevelOne", categoryLevelOne);
        if (!TextUtils.isEmpty(categoryLevelTwo))
            params.put("categoryLevelTwo", categoryLevelTwo);
        if (!TextUtils.isEmpty(brandId))
            params.put("brandId", brandId);
        // lowPrice is sent whenever any range is set, even as 0; highPrice only when nonzero. For
        // example, an option with min 100 and max 0 sends lowPrice=100 and no highPrice.
        if (lowPrice != 0 || highPrice != 0) {
            params.put("lowPrice", lowPrice);
            if (highPrice != 0)
                params.put("highPrice", highPrice);
        }
        if (!TextUtils.isEmpty(petClassName))
            params.put("petClassName", petClassName);
        if (!TextUtils.isEmpty(petClassId))
            params.put("petClassId", petClassId);

        if (!TextUtils.isEmpty(brandName)) {
            params.put("brandName", brandName);
        }

        if (!TextUtils.isEmpty(salesSort)) {
            params.put("salesSort", salesSort);
        }
        if (!TextUtils.isEmpty(originalPriceSort)) {
            params.put("originalPriceSort", originalPriceSort);
        }
        // The same parameter map goes to the search endpoint in mode 0 and to the category
        // endpoint otherwise; both answer through showMarketSearch or showEmpty.
        if (from == 0) {
            presenter.getMarketSearch(params);
        } else {
            presenter.queryGoodsByCategory(params);
        }
    }

    /**
     * 获取意图数据
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            // getStringExtra yields null for missing extras, overwriting the "" defaults; initData
            // and loadGoods tolerate null.
            keyword = getIntent().getStringExtra("keyword");
            categoryLevelOne = getIntent().getStringExtra("categoryLevelOne");
            categoryLevelTwo = getIntent().getStringExtra("categoryLevelTwo");
            brandId = getIntent().getStringExtra("brandId");
            from = getIntent().getIntExtra("from", 0);
            // Maps the launch mode to the analytics type: 0 to 1 (search result), 1 to 2
            // (category), anything else, including 2, to 0.
            if (from == 0) {
                searchType = 1;
            } else if (from == 1) {
                searchType = 2;
            } else {
                searchType = 0;
            }
        }
    }

    // In mode 0 the context must be a BaseTActivity, because it is cast in order to start this
    // screen for result with request code 2001; other modes start it normally.
    public static void intoGoodListActivity(Context fromActivityFlag, String keyword, int pageFlag, String categoryLevelOne, String categoryLevelTwo, String brandId) {
        Intent intent = new Intent(fromActivityFlag, ShoppingMallGoodListActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("from", pageFlag);
        intent.putExtra("categoryLevelOne", categoryLevelOne);
        intent.putExtra("categoryLevelTwo", categoryLevelTwo);
        intent.putExtra("brandId", brandId);
        if (pageFlag == 0) {
            ((BaseTActivity) fromActivityFlag).startActivityForResult(intent, 2001);
        } else {
            fromActivityFlag.startActivity(intent);
        }
    }

    private boolean onSearchKey(View v1, int keyCode, KeyEvent event) {
        // Only the Enter key's ACTION_DOWN triggers a search, so the matching key-up does not
        // search twice.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!TextUtils.isEmpty(xetSearch.getText().toString().trim())) {
                    // The trimmed text becomes the keyword; blank input does nothing.
                    keyword = xetSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // The keyword is reported before the reload; like the search button, this
                        // clears the price, pet and brand-name filters but keeps brandId.
                        HttpUtil.searchUploadData(keyword);
                        lowPrice = 0;
                        highPrice = 0;
                        petClassName = "";
                        petClassId = "";
                        brandName = "";
                        pageNum = 1;
                        pageSize = 18;
                        isRefresh = true;
                        requestData();
                        initData();
                        //关闭软键盘
                        hideSoftKeyBoard();
                    } else {
                        ToastUtils.showShort("请输入搜索内容");
                    }
                }
            }
        }
        // Returning false lets the key event continue to the view's default handling.
        return false;
    }

    private void refreshGoods(RefreshLayout refreshLayout) {
        // Offline, a toast is shown and the pull-to-refresh is closed without touching the list.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        pageNum = 1;
        pageSize = 18;
        isRefresh = true;
        requestData();
    }

    private void loadMoreGoods(RefreshLayout refreshLayout) {
        // Offline, a toast is shown and the load-more footer is closed without changing the page.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishLoadMore();
            return;
        }
        isRefresh = false;
        // The next page is derived from the loaded count: 36 items with pageSize 18 give 36/18+1 =
        // 3. This relies on pageSize being unchanged since page 1.
        pageNum = goodsList.size() / pageSize + 1;
        requestData();
    }

    @Override
    public void showEmptyView() {
        // Both the refresh and load-more states are closed and the grid is cleared before the
        // empty placeholder is shown.
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.finishRefresh();
        goodsList.clear();
        goodsListAdapter.notifyDataSetChanged();
        showEmptyView(PetCommonUtil.getEmptyView(mContext, "暂无可购买商品", R.mipmap.shoppmall_empty, "", null));
    }

    @Override
    public void showEmpty() {
        // Presenter-side alias that follows the same empty path.
        showEmptyView();
    }

    @Override
    public void showMarketSearch(int total, List<SearchGoodsBean> goodsList) {
        showContent();

        // Refresh replaces the list and closes the pull indicator; load-more appends to it.
        if (isRefresh) {
            this.goodsList.clear();
            refreshLayout.finishRefresh();
        }
        this.goodsList.addAll(goodsList);
        goodsListAdapter.notifyDataSetChanged();
        if (this.goodsList.size() > 0) {
            mBaseStatusView.showContent();
        }
        // total is the server count. For example, with total 40, pages of 18 leave more after 18
        // and 36 items, and after 40 the list is marked complete and the footer is added.
        if (total > this.goodsList.size()) {
            if (!isRefresh)
                refreshLayout.finishLoadMore();
            if (goodsListAdapter.hasFooterLayout())
                goodsListAdapter.removeFooterView(footView);
        } else {
            // No more data: load-more is disabled and the "more" footer is shown once at the list
            // end.
            refreshLayout.finishLoadMoreWithNoMoreData();
            if (!goodsListAdapter.hasFooterLayout())
                goodsListAdapter.addFooterView(footView);
        }
    }

    @Override
    public void showSearchOptions(SearchOptionBean searchOptionBean) {
        // Rebuilds filterList from scratch, so earlier checked states are lost except a brand
        // matching brandId.
        List<PriceOptionBean> priceOptionBeans = searchOptionBean.getPrice();
        List<PetOptionBean> petOptionBeans = searchOptionBean.getPetClass();
        List<BrandOptionBean> brandOptionBeans = searchOptionBean.getBrand();
        //筛选框数据构造
        filterList.clear();

        if (priceOptionBeans != null && priceOptionBeans.size() > 0) {
            FilterBean filterBean = new FilterBean();
            filterBean.setTitle("价格区间");
            List<LabelBean> labelBeanList = new ArrayList<>();
            for (PriceOptionBean priceOptionBean : priceOptionBeans) {
                LabelBean labelBean = new LabelBean();
                labelBean.setLowPrice(priceOptionBean.getMin());
                labelBean.setHighPrice(priceOptionBean.getMax());
                // A nonzero min with max 0 is labelled "min以上"; any other pair is labelled
                // "min-max", both formatted by CommonUtil.convertPriceStrs.
                if (priceOptionBean.getMin() != 0 && priceOptionBean.getMax() == 0) {
                    labelBean.setLabelName(CommonUtil.convertPriceStrs(priceOptionBean.getMin()) + "以上");
                } else {
                    labelBean.setLabelName(CommonUtil.convertPriceStrs(priceOptionBean.getMin()) + "-" + CommonUtil.convertPriceStrs(priceOptionBean.getMax()));
                }
                labelBeanList.add(labelBean);
            }
            filterBean.setLabelBeanList(labelBeanList);
            filterList.add(filterBean);
        }

        if (petOptionBeans != null && petOptionBeans.size() > 0) {
            FilterBean filterBean = new FilterBean();
            filterBean.setTitle("适用宠物");
            List<LabelBean> labelBeanList = new ArrayList<>();
            for (PetOptionBean petOptionBean : petOptionBeans) {
                LabelBean labelBean = new LabelBean();
                labelBean.setLabelName(petOptionBean.getClassName());
                labelBean.setLabelId(petOptionBean.getPetClassId());

                labelBeanList.add(labelBean);
            }
            filterBean.setLabelBeanList(labelBeanList);
            filterList.add(filterBean);
        }

        if (brandOptionBeans != null && brandOptionBeans.size() > 0) {
            FilterBean filterBean = new FilterBean();
            filterBean.setTitle("品牌");
            List<LabelBean> labelBeanList = new ArrayList<>();
            for (BrandOptionBean brandOptionBean : brandOptionBeans) {
                LabelBean labelBean = new LabelBean();
                labelBean.setLabelName(brandOptionBean.getBrandName());
                labelBean.setLabelId(brandOptionBean.getBrandId());
                // The brand passed by the launcher is checked up front so the popup opens with it
                // selected.
                if (!TextUtils.isEmpty(brandId) && brandId.equals(brandOptionBean.getBrandId())) {
                    labelBean.setChecked(true);
                }
                labelBeanList.add(labelBean);
            }
            filterBean.setLabelBeanList(labelBeanList);
            filterList.add(filterBean);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause reports one page view covering the time since the last resume.
        uploadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the timer for the next page-view report.
        resumeTimeMillis = System.currentTimeMillis();
    }

    public void uploadData() {
        // The page name comes from searchType (1 search result, 2 category, else empty), followed
        // by the resume time and the elapsed milliseconds; for example, pausing 5000 ms after
        // resume sends "5000".
        HttpUtil.pageViewUploadData(searchType == 1 ? "search_result_goods" : searchType == 2 ? "category_detail" : "", "", "", resumeTimeMillis + "", (System.currentTimeMillis() - resumeTimeMillis) + "");
    }

}
