/*
 * Shows search results for a keyword as tabbed pages in a ViewPager with a MagicIndicator tab
 * strip. The keyword arrives in the launch intent. setTabResultData stores the tab list and asks
 * the presenter for the result tab, and setResultData builds one page per known tab name from that
 * stored list. A page listener gives each page the current keyword on its first selection and
 * refreshes pages that already have one when they are reselected. Pressing Enter with a new
 * keyword updates every page and refreshes the visible one. Leaving returns a status result, and
 * time on screen is reported on each pause.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.SearchTabBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.present.SearchResultTabPresent;
import com.fendaria.lovepettalk.mvp.ui.discover.adapter.MyPagerAdapter;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.IndicatorUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 搜索结果页面
 */
@CreatePresenter(presenter = {SearchResultTabPresent.class})
public class ResultActivity extends BaseTActivity implements SearchContract.ResultTabView {

    /**
     * 返回到搜索界面的回传值
     */
    public static final int RESULT_CODE = 2001;

    // These static accessors take the activity explicitly, and the anonymous page listener below
    // reaches the activity's state through them.
    public static void refreshCurrentFragment(ResultActivity instance) {
        instance.setKeywordToCurrentFragment();
    }

    public static Set getKeyedPages(ResultActivity instance) {
        return instance.keyedPages;
    }

    public static List getFragments(ResultActivity instance) {
        return instance.fragments;
    }

    public static String getKeyword(ResultActivity instance) {
        return instance.keyword;
    }

    @BindView(R.id.index_magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.xet_search)
    public XEditText xetSearch;
    @BindView(R.id.mult_status_view)
    public MultipleStatusView mult_status_view;

    @PresenterVariable
    public SearchResultTabPresent presenter;

    // Page indices are stored as decimal strings, so lookups must use the same form, for example
    // "0" for the first page.
    private final Set<String> keyedPages = new HashSet<>();  //已赋过关键字的页面索引
    // Filled by setupTabs and empty until the tab list has been built, which is why
    // setKeywordToCurrentFragment checks its size.
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<String> tabTitles = new ArrayList<String>();
    private String keyword = "";
    // Set on each resume and used by uploadData to compute time on screen in milliseconds.
    private long startTime;
    // Assigned in setTabResultData and read by setupTabs, so setupTabs must not run before the tab
    // data has arrived.
    private List<SearchTabBean> tabList;

    // Launches for a result, using RESULT_CODE as the request code; the extra key must match the
    // one read in getBundleExtras exactly.
    public static void startActivity(Activity activity, String keyword, int from) {
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("search_keyword ", keyword);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, RESULT_CODE);
    }

    // Reports status true with RESULT_CODE to the launching activity before closing; both the back
    // key and the back icon end here.
    public void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("status", true);
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        this.keyword = extras.getString("search_keyword ");
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle saveInstanceState) {
        // Assigned to the base class's status-view field before any showContent call, such as the
        // one in setTabResultData.
        mBaseStatusView = mult_status_view;
        ivBack.setOnClickListener(this::onBackClick);
        xetSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        xetSearch.setText(keyword);
        xetSearch.setOnKeyListener(this::onSearchKey);
    }

    @Override
    public void requestData() {
        presenter.getResultTabList();
    }

    @Override
    public void setResultData(int position) {
        setupTabs(position);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyBoard();
        finishActivity();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 搜索框-键盘事件监听
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is handled, so one press starts one search rather than
        // two.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = xetSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                HttpUtil.searchUploadData(keyword);
                saveSearchHistory(keyword);
                // The current page searches now; pages already in keyedPages pick it up when
                // reselected, since refreshCurrentFragment reads this field, and pages not yet
                // shown load it from their arguments on their first visit.
                for (Fragment page : fragments) page.getArguments().putString("keyWord", keyword);
                setKeywordToCurrentFragment();
                hideSoftKeyBoard();
            } else {
                ToastUtils.showShort("请输入搜索内容");
            }
        }
        // Returning false leaves the event to the edit text's normal handling.
        return false;
    }


    /**
     * 保存搜索记录
     */
    private void saveSearchHistory(String keyword) {
        // History is a JSON array of strings kept in the lover_pet_user preferences, newest first.
        String history_list = SPUtils.getInstance("lover_pet_user").getString("history_list");
        // Nothing is written unless a stored history already exists and the keyword is non-empty.
        if (!EmptyUtils.isEmpty(history_list) && !EmptyUtils.isEmpty(keyword)) {
            List<String> list = GsonUtil.fromJson(history_list, new TypeToken<List<String>>() {
            }.getType());
            // A keyword already in the list is left where it is. Otherwise, with ten entries the
            // tenth is dropped and the new keyword is inserted at the front, so the list stays at
            // ten.
            if (null != list && !list.contains(keyword)) {
                //历史记录不超过10条数据
                if (list.size() >= 10) {
                    list.remove(9);
                }
                list.add(0, keyword);
                SPUtils.getInstance("lover_pet_user").put("history_list", GsonUtil.toJsonString(list));
            }
        }
    }

    /**
     * 设置关键字到当前页
     */
    private void setKeywordToCurrentFragment() {
        int currentIndex = viewPager.getCurrentItem();
        // Guards against the empty list before setupTabs has run and against any index past the
        // pages that were built.
        if (fragments.size() > currentIndex) {
            Fragment fragment = fragments.get(currentIndex);
            // Only the four known page types receive the keyword; any other fragment is left
            // unchanged.
            if (fragment instanceof SearchDorctorFragment) {
                ((SearchDorctorFragment) fragment).setKeyWord(keyword);
            } else if (fragment instanceof SearchGoodsFragment) {
                ((SearchGoodsFragment) fragment).setKeyWord(keyword);
            } else if (fragment instanceof SearchVideoFragment) {
                ((SearchVideoFragment) fragment).setKeyWord(keyword);
            } else if (fragment instanceof SearchActivityFragment) {
                ((SearchActivityFragment) fragment).setKeyWord(keyword);
            }
        }
    }

    /**
     * 初始化控件标题
     */
    private void setupTabs(int position) {
        // Stays 0 when position is -1 or no tab type matches, so the first tab is selected.
        int selectIndex = 0;
        for (int i = 0; i < tabList.size(); i++) {
            SearchTabBean tabBean = tabList.get(i);
            // Tab names map to page classes; the rename of 医生 to 专家 in setTabResultData lets that
            // tab hit the first case.
            switch (tabBean.getTagName()) {
                case "专家":
                    fragments.add(SearchDorctorFragment.newInstance(keyword)); //1专家
                    break;
                case "活动":
                    fragments.add(SearchActivityFragment.newInstance(keyword)); //活动8
                    break;
                case "知识":
                    fragments.add(SearchVideoFragment.newInstance(keyword)); //5视频
                    break;
                case "商品":
                    fragments.add(SearchGoodsFragment.newInstance(keyword)); //2商品
                    break;
            }
            tabTitles.add(tabBean.getTagName());
            if (position != -1) {
                // Tab types are numeric strings; for example, with types 1, 2 and 5 and position
                // 5, the third tab (index 2) is selected.
                if (Integer.parseInt(tabBean.getType()) == position)
                    selectIndex = i;
            }
        }
        //为ViewPager设置适配器
        final MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        IndicatorUtils.setIndicatorStyles(magicIndicator, tabTitles.toArray(new String[tabTitles.size()]), true, this::selectTab);
        // The listener is bound before setCurrentItem so that a selection change made there
        // reaches onPageSelected.
        bindPageListener();
        viewPager.setCurrentItem(selectIndex);
    }
    /**
     * 绑定页面控件监听事件
     */
    private void bindPageListener() {
        // Forwards scroll state, offsets and selection to the indicator so the tab strip follows
        // swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                magicIndicator.onPageScrollStateChanged(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                magicIndicator.onPageScrolled(arg0, arg1, arg2);
            }

            @Override
            public void onPageSelected(int arg0) {
                magicIndicator.onPageSelected(arg0);
                // A reselected page already holds a keyword, so only the current keyword is pushed
                // through setKeyWord. A first visit uses setKeyWords and then records the index.
                if (getKeyedPages(ResultActivity.this).contains("" + arg0)) {
                    refreshCurrentFragment(ResultActivity.this);
                } else {
                    if (arg0 == 0) {
                        // For the first page a refresh is also posted 300 ms later, which passes
                        // it the keyword through setKeyWord after the immediate setKeyWords call.
                        new Handler().postDelayed(this::deferRefresh, 300);
                    }
                    Fragment page = (Fragment) getFragments(ResultActivity.this).get(arg0);
                    if (page instanceof SearchDorctorFragment) {
                        ((SearchDorctorFragment) page).setKeyWords(getKeyword(ResultActivity.this));
                    } else if (page instanceof SearchGoodsFragment) {
                        ((SearchGoodsFragment) page).setKeyWords(getKeyword(ResultActivity.this));
                    } else if (page instanceof SearchVideoFragment) {
                        ((SearchVideoFragment) page).setKeyWords(getKeyword(ResultActivity.this));
                    } else if (page instanceof SearchActivityFragment) {
                        ((SearchActivityFragment) page).setKeyWords(getKeyword(ResultActivity.this));
                    }
                    getKeyedPages(ResultActivity.this).add(arg0 + "");
                }
            }

            private void deferRefresh() {
                refreshCurrentFragment(ResultActivity.this);
            }
        });
    }

    /**
     * 切换Tab
     */
    private void selectTab(int i) {
        // Tab clicks in the indicator move the pager, which in turn fires onPageSelected.
        viewPager.setCurrentItem(i);
    }

    /**
     * 获取tab数据
     */
    @Override
    public void setTabResultData(int type, List<SearchTabBean> data) {
        showContent();
        // Only the first tab named 医生 is renamed to 专家, matching the name setupTabs expects.
        for (int i = 0; i < data.size(); i++) {
            SearchTabBean tabBean = data.get(i);
            if (tabBean.getTagName().equals("医生")) {
                tabBean.setTagName("专家");
                break;
            }
        }

        tabList = data;
        // tabList is stored first because setResultData builds the pages from it.
        presenter.getResultTab(keyword);
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        uploadData();
    }

    public void uploadData(){
        // Sends the page name, start time and elapsed milliseconds as strings; resuming at 1000
        // and pausing at 4500 reports "1000" and "3500".
        HttpUtil.pageViewUploadData("search_result", "", "", startTime + "", System.currentTimeMillis() - startTime + "");
    }
}
