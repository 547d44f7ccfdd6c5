/*
 * Hosts the search entry screen, where a full-size SearchCancelView added into the layout handles
 * typing, hot words and back. The launch intent's searchFrom value decides where a search goes.
 * Hot words come from the presenter through showHotWord, and each search is reported before
 * navigation. Time on screen is measured from resume to pause and uploaded on every pause.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.HotWordBean;
import com.fendaria.lovepettalk.mvp.contract.SearchContract;
import com.fendaria.lovepettalk.mvp.present.HotWordPresent;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodListActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {HotWordPresent.class})
public class SearchActivity extends BaseTActivity implements SearchContract.IHotWordView {

    // Type codes for the search categories; the same values appear in the tab comments of
    // ResultActivity.setupTabs.
    public static final int TYPE_DOCTOR = 1; //专家
    public static final int TYPE_GOODS = 2; //商品
    public static final int TYPE_VIDEO = 5;   //知识
    public static final int TYPE_ACTIVITY = 8;  //活动
    public static final int TYPE_HEALTHY = 9;  //健康
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;

    @PresenterVariable
    public HotWordPresent presenter;

    private SearchCancelView searchCancelView;
    // Defaults to 0 when the intent lacks the extra; a value of 1 sends searches to the goods list
    // instead of ResultActivity.
    private int searchFrom = 0;
    private final List<HotWordBean> hotWords = new ArrayList<>();
    private long startTime;

    private void readSearchFrom() {
        if (getIntent() != null) {
            searchFrom = getIntent().getIntExtra("searchFrom", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViewsAndEvents(Bundle saveInstanceState) {
        // searchFrom must be read before the view is built, because the view is constructed with
        // it.
        readSearchFrom();
        searchCancelView = new SearchCancelView(this, searchFrom);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        constraintLayout.addView(searchCancelView, params);
        searchCancelView.setShowBack(false)
                .setOnClickBack(this::finish)
                .setOnClickSearch(this::performSearch);
        if (searchCancelView != null) {
            // isFold is passed to the view's showKeyBorad here and again on each resume.
            searchCancelView.showKeyBorad(isFold);
        }


    }

    /**
     * 执行搜索
     */
    private void performSearch(String keyword) {
        // Repeated taps within the fast-click window are dropped, so one search does not open two
        // pages.
        if (CommonUtil.isFastClick()) return;
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        HttpUtil.searchUploadData(keyword);
        // searchFrom 1 opens the shopping-mall goods list with the keyword; any other value opens
        // ResultActivity for a result and passes searchFrom along.
        if (searchFrom == 1) {
            ShoppingMallGoodListActivity.intoGoodListActivity(this, keyword, 0, "", "", "");
        } else {
            ResultActivity.startActivity(mContext, keyword, searchFrom);
        }
    }

    @Override
    public void initData() {
        presenter.getHotSearchWord();
    }

    @Override
    public void showHotWord(List<HotWordBean> data) {
        // A null result keeps the current hot words; otherwise the list is replaced, not appended
        // to, before the view is refreshed.
        if (data != null) {
            hotWords.clear();
            hotWords.addAll(data);
            searchCancelView.setHotView(hotWords);
        }
    }

    public boolean isFold = true;

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();

        if (searchCancelView != null) {
            searchCancelView.showKeyBorad(isFold);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        uploadData();
    }

    public void uploadData() {
        HttpUtil.pageViewUploadData("search", "", "", startTime + "", System.currentTimeMillis() - startTime + "");
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing; the back click in the search view also goes through
        // this override.
        hideSoftKeyBoard();
        super.finish();
    }
}
