/*
 * Provides a search bar with a saved history panel and a hot word list. Pressing Enter trims the
 * text, records it in the history and passes it to the search callback. The history is kept as a
 * JSON string under "history_list" in the "lover_pet_user" store, holds at most ten entries with
 * the newest first, and is reloaded by setHistoryView and redrawn as a foldable layout. Hot words
 * either open a target page or run a keyword search, sent to the goods list when fromType is 1 and
 * to ResultActivity otherwise. showHistoryLayout casts the context to SearchActivity, so the view
 * has to be created with that activity.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GsonUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.widget.XEditText;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.HotWordBean;
import com.fendaria.lovepettalk.listeners.DialogButtonClickListener;
import com.fendaria.lovepettalk.listeners.IHomeViewCallback;
import com.fendaria.lovepettalk.mvp.ui.shoppingmall.ShoppingMallGoodListActivity;
import com.fendaria.lovepettalk.utils.HttpUtil;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.CustomerDialog;
import com.fendaria.lovepettalk.widget.flowlayout.ExpansionFoldLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述： 搜索页面控件绑定
 **/
public class SearchCancelView extends LinearLayout implements IHomeViewCallback, SearchHistoryAdapter.OnItemClickListener {

    @BindView(R.id.xet_search)
    public XEditText xetSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.constl_histroy)
    public ConstraintLayout constlHistroy;
    @BindView(R.id.rl_root_search)
    public LinearLayout rlRootSearch;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rv_hot)
    public RecyclerView rvHot;
    @BindView(R.id.ll_hot)
    public LinearLayout llHot;
    @BindView(R.id.mRlTest)
    public RelativeLayout mRlTest;
    /**
     * These three flags are applied only in setData, so a change made after setData needs another
     * setData call to take effect.
     */
    public boolean inputDisabled;
    public boolean showBack;
    public boolean cancelVisible = true;
    /**
     * historyList is the list that is shown. savedHistory mirrors the stored list, and saveHistory
     * writes it back.
     */
    private final List<String> historyList = new ArrayList<>();
    private List<String> savedHistory = new ArrayList<>();
    public ISearchCallback searchCallback;
    public IBackCallback backCallback;
    public Handler handler = new Handler();
    public SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter();
    /**
     * A value of 1 sends hot word searches to the goods list, and any other value sends them to
     * ResultActivity.
     */
    private final int fromType;
    private final Context context;

    public SearchCancelView(Context context, int fromType) {
        super(context);
        this.fromType = fromType;
        this.context = context;
        initView(context);
    }

    @Override
    public void initView(Context context) {
        // The layout is inflated into this view before ButterKnife.bind, so the bound ids exist
        // when the fields are looked up.
        View.inflate(context, R.layout.view_search_cancel, SearchCancelView.this);
        ButterKnife.bind(this);

        xetSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        xetSearch.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
            return onEditorKey(v,keyCode,event);
            }
        });

    }

    private boolean onEditorKey(View v ,int keyCode , KeyEvent event){

        // Only ACTION_DOWN is handled, so one Enter press searches once and not again on key-up.
        // An empty key is still sent to the callback but is not saved.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            //点击搜索按钮
            String key = xetSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                saveHistory(key);
            }
            if (searchCallback != null) {
                searchCallback.SearchAction(key);
            }
        }
        // Returning false leaves the key event to the editor's own handling.
        return false;
    }

    private void showHistoryLayout(List<String> historyList , boolean isFolder){
        if(context !=null){
            ((SearchActivity)context).isFold = isFolder;
        }
        // The whole history layout is rebuilt on each call, and the previous one is removed first.
        mRlTest.removeAllViews();
        ExpansionFoldLayout foldLayout = new ExpansionFoldLayout(context);
        foldLayout.setEqually(false);
        foldLayout.setFoldLines(2);
        foldLayout.setFold(isFolder);
        historyAdapter.setNewData(historyList);
        if(!historyList.isEmpty()){
            // For example, five entries set maxSize to 4.
            foldLayout.maxSize = historyList.size()-1;
        }
        foldLayout.setAdapter(historyAdapter);
        mRlTest.addView(foldLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Loads the history panel, focuses the field and opens the keyboard after 500 ms. Any
     * exception is printed and does not propagate.
     */
    public void showKeyBorad( boolean isFolderLayout) {
        try {
            setHistoryView(isFolderLayout);
            //显示软键盘
            xetSearch.setFocusable(true);
            xetSearch.setFocusableInTouchMode(true);
            xetSearch.requestFocus();
            handler.postDelayed(() -> showKeyboard(), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(xetSearch, 0);
        }
    }

    /**
     * These setters return this so that they can be chained.
     */
    public SearchCancelView setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public SearchCancelView setOnClickBack(IBackCallback callback) {
        this.backCallback = callback;
        return this;
    }

    public SearchCancelView setOnClickSearch(ISearchCallback callback) {
        this.searchCallback = callback;
        return this;
    }

    @Override
    public void setData(Object obj) {
        // The argument is not used. Only the three flags are applied.
        ivBack.setVisibility(showBack ? VISIBLE : GONE);
        tvCancel.setVisibility(cancelVisible ? VISIBLE : GONE);
        xetSearch.setEnabled(!inputDisabled);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_cancel, R.id.iv_delete, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and back both run the back callback.
            case R.id.tv_cancel:
            case R.id.iv_back:
                if (backCallback != null) {
                    backCallback.BackAction();
                }
                break;
            case R.id.iv_delete:
                showClearDialog();
                break;
            default:
                break;
        }
    }

    private void showClearDialog() {
        CustomerDialog customerDialog = new CustomerDialog(context, new DialogButtonClickListener() {
            @Override
            public void onPositiveClick(String s) {
                // Empties the memory and the stored history, then hides the panel.
                clearHistory();
                constlHistroy.setVisibility(GONE);
            }

            @Override
            public void onNegtiveClick() {

            }
        }, 0);
        customerDialog.setButtonText("取消", "确定");
        customerDialog.setSingleMsg("确认清空全部搜索记录");
        customerDialog.show();
    }

    @Override
    public void onItemClick(String key) {
        if (searchCallback != null) {
            searchCallback.SearchAction(key);
        }
    }

    private void clearHistory() {
        historyList.clear();
        savedHistory.clear();
        // historyList was just cleared, so this stores an empty JSON list.
        SPUtils.getInstance("lover_pet_user").put("history_list", GsonUtil.toJsonString(historyList));
    }


    private void saveHistory(String key) {//保留记录
        // A key already in the list is not moved to the front. When the list is full, index 9 is
        // removed before the insert at 0, so the size stays at 10.
        if (!savedHistory.contains(key)) {
            if (savedHistory.size() >= 10) {
                savedHistory.remove(9);
            }
            savedHistory.add(0, key);
            SPUtils.getInstance("lover_pet_user").put("history_list", GsonUtil.toJsonString(savedHistory));
        }
    }

    //初始化历史搜索记录
    public void setHistoryView( boolean isFolderLayout) {
        String historyAllSaved = SPUtils.getInstance("lover_pet_user").getString("history_list");
        // When nothing is stored, historyList keeps whatever it held before.
        if (EmptyUtils.isNotEmpty(historyAllSaved)) {
            savedHistory = GsonUtil.fromJson(historyAllSaved, new TypeToken<List<String>>() {
            }.getType());
            List<String> showHistoryList = new ArrayList<>();
            if (savedHistory != null) {
                // For example, twelve stored entries show only the first ten.
                if (savedHistory.size() <= 10) {
                    showHistoryList = savedHistory;
                } else {
                    showHistoryList = savedHistory.subList(0, 10);
                }
            }
            historyList.clear();
            historyList.addAll(showHistoryList);
        }
        if (EmptyUtils.isEmpty(historyList)) {
            constlHistroy.setVisibility(GONE);
        } else {
            // The click listener is set before the layout is built, so history taps reach
            // onItemClick.
            historyAdapter.setOnItemClickListener(this);
            constlHistroy.setVisibility(VISIBLE);
            showHistoryLayout(historyList, isFolderLayout);
        }
    }

    //热点搜索
    public void setHotView(List<HotWordBean> hotWords) {
        // A null or empty list hides the hot word section.
        if (hotWords == null || hotWords.size() == 0) {
            llHot.setVisibility(GONE);
        } else {
            llHot.setVisibility(VISIBLE);
            // A new adapter and layout manager are created on every call.
            HotSearchAdapter hotAdapter = new HotSearchAdapter(hotWords);
            rvHot.setLayoutManager(new LinearLayoutManager(context));
            rvHot.setAdapter(hotAdapter);
            hotAdapter.setOnItemClickListener((adapter, view, position) -> onHotWordClicked(hotWords,adapter, view, position));
        }
    }

    private void onHotWordClicked(List<HotWordBean> hotWords,BaseQuickAdapter adapter, View view, int position){
        if (CommonUtil.isFastClick(500)) return;
        // Ignores positions past the end of the list passed in.
        if (hotWords.size() > position) {
            HotWordBean hotSearchBean = (HotWordBean) adapter.getItem(position);
            // A word with a target type opens that page, is saved and reported, and skips the
            // keyword search.
            if (hotSearchBean != null && !TextUtils.isEmpty(hotSearchBean.getTargetType())) {
                PetCommonUtil.handlePageChange(context, hotSearchBean.getTargetType(), hotSearchBean.getTargetId(), hotSearchBean.getTargetContent());
                saveHistory(hotSearchBean.getWord());
                PetCommonUtil.requestClickReport(hotSearchBean.getWordId(), "", "3");
                return;
            }
            String key = hotSearchBean.getWord();
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // A plain keyword is saved, uploaded and reported before the search screen opens.
            saveHistory(key);
            HttpUtil.searchUploadData(key);
            //热门搜索关键词
            PetCommonUtil.requestClickReport(hotSearchBean.getWordId(), "", "3");
            if (fromType == 1) {
                ShoppingMallGoodListActivity.intoGoodListActivity(context, key, 0, "", "", "");
                return;
            }
            // The context is cast to Activity here.
            ResultActivity.startActivity((Activity) context, key, fromType);
        }
    }
}
