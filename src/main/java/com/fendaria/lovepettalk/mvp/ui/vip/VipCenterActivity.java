/*
 * Shows the VIP centre: a header that either summarises an active membership or lets the user
 * switch between up to two membership cards, followed by a list of member gifts. Loading starts
 * with presenter.findMemberIndex. showVipCenter then keeps the cards, picks memberType and calls
 * findMemberGiftList. Gift results are handled by showGiftList or showEmpty, which either rebuild
 * the whole RecyclerView through initView or only notify the existing DelegateAdapter. memberType,
 * selectedIndex, vipCards and vipGifts are state shared by these callbacks, the tab clicks and the
 * load-more listener.
 */
package com.fendaria.lovepettalk.mvp.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.VipCardInfoBean;
import com.fendaria.lovepettalk.bean.VipCenterDataBean;
import com.fendaria.lovepettalk.bean.VipGiftInfoBean;
import com.fendaria.lovepettalk.bean.VipInfoBean;
import com.fendaria.lovepettalk.mvp.contract.VipContract;
import com.fendaria.lovepettalk.mvp.present.VipCenterPresent;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * VIP中心
 */
@CreatePresenter(presenter = {VipCenterPresent.class})
public class VipCenterActivity extends BaseTActivity implements VipContract.VipCenterView {

    @PresenterVariable
    public VipCenterPresent presenter;

    // These views are assigned by VipCenterActivity_ViewBinding and set back to null by its
    // unbind, so they can only be used between binding and unbind.
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_vip)
    public RecyclerView rvVip;
    @BindView(R.id.status_view)
    public MultipleStatusView statusView;
    @BindView(R.id.ll_top)
    public RelativeLayout llTop;

    @BindView(R.id.vip_title_rl)
    public RelativeLayout vip_title_rl;
    @BindView(R.id.vip_info_tv)
    public TextView vip_info_tv;
    @BindView(R.id.vip_super_tv)
    public TextView vip_super_tv;
    @BindView(R.id.vip_normal_tv)
    public TextView vip_normal_tv;
    @BindView(R.id.open_vip_tv)
    public SuperTextView open_vip_tv;


    // Replaced on every initView call. showGiftList calls notifyDataSetChanged on it when needInit
    // is false, so initView must have run at least once before such a result arrives.
    private DelegateAdapter delegateAdapter;
    // Sub-adapters in display order; initView clears and refills this list each time it runs.
    private final List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    // Holds at most two cards, those of member type 1 or 2, in the order received. Index 0 names
    // the normal tab and index 1 names the super tab.
    private final List<VipCardInfoBean> vipCards = new ArrayList<>();
    // Gifts for the current memberType, accumulated over pages; its size sets the next load-more
    // page and decides when loading ends.
    private final List<VipGiftInfoBean> vipGifts = new ArrayList<>();
    //会员等级
    private int memberType;
    //会员信息
    private VipInfoBean memberInfo;
    // initView compares this with "using" to choose the active-member header.
    private String expiredStatus;

    // Index into vipCards of the chosen tab; it starts at 1 and setTitleTextDifferentColor resets
    // it.
    private int selectedIndex = 1;
    private String pageFrom;
    // Set only in initView's non-member branch; tab clicks do nothing while it is null.
    private SingleVipAdapter singleVipAdapter;

    /**
     * 刷新监听
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageNum = 1;
            presenter.findMemberIndex(true);
        }
    };

    /**
     * 加载更多监听
     */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The next page comes from the number of gifts held: with pageSize 200 and 400 gifts
            // held, pageNum = 400 / 200 + 1 = 3.
            pageNum = vipGifts.size() / pageSize + 1;
            presenter.findMemberGiftList(memberType, pageNum, pageSize, false, false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A pageFrom value of "lottery" changes what onBackPressed does.
        pageFrom = extras.getString("pageFrom");
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_332F34).fitsSystemWindows(true).autoDarkModeEnable(true).statusBarDarkFont(false, 0f).keyboardEnable(true)
                .init();

    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        llTop.setPadding(0, statusBarHeight, 0, 0);//为了titleBar不压在状态栏上
        //加载状态布局
        mBaseStatusView = statusView;
        //刷新

        pageSize = 200;
        // The pull-to-refresh gesture is off, so only load-more is started by the user, asking for
        // 200 gifts per page. Reloads come from onResume, onNewIntent and onActivityResult.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Reopening the running activity reloads everything from page 1.
        super.onNewIntent(intent);
        pageNum = 1;
        presenter.findMemberIndex(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // One-shot flag in the "lover_pet_user" preferences: when it is set and the user is logged
        // in, the page reloads. The flag is then cleared so later resumes don't reload again.
        if (SPUtils.getInstance("lover_pet_user").getBoolean("isRefreshVipGoodsList") && PetUserApp.isLogin()) {
            pageNum = 1;
            presenter.findMemberIndex(true);
            SPUtils.getInstance("lover_pet_user").put("isRefreshVipGoodsList", false);
        }
    }

    @Override
    public void requestData() {
        // Initial load; it uses the same request as every reload path in this class.
        presenter.findMemberIndex(true);
    }


    @Override
    public void showVipCenter(VipCenterDataBean data, boolean isDrawWinning) {
        // When memberInfo is null, memberType and expiredStatus keep their earlier values.
        memberInfo = data.getMemberInfo();
        if (memberInfo != null) {
            memberType = memberInfo.getMemberType();
            expiredStatus = memberInfo.getMemberExpiredStatus();
        }
        List<VipCardInfoBean> memberCardVoList = data.getMemberCardVoList();
        // When the card list is null or empty, vipCards and memberType are left as they were.
        if (memberCardVoList != null && memberCardVoList.size() != 0) {
            List<VipCardInfoBean> list = new ArrayList<>();
            // Keeps the first two cards whose type is 1 or 2, in list order. For example, types
            // [3, 2, 1, 1] give [2, 1].
            for (int i = 0; i < memberCardVoList.size(); i++) {
                VipCardInfoBean vipCardInfoBean = memberCardVoList.get(i);
                int vipType = vipCardInfoBean.getMemberType();
                if (vipType == 1) {
                    list.add(vipCardInfoBean);
                } else if (vipType == 2) {
                    list.add(vipCardInfoBean);
                }
                if (list.size() == 2) {
                    break;
                }
            }
            vipCards.clear();
            vipCards.addAll(list);
            if (!vipCards.isEmpty()) {
                // The first kept card overrides the type read from memberInfo, so the gift request
                // below is for the card named in the first tab.
                memberType = vipCards.get(0).getMemberType();
            }
        }
        presenter.findMemberGiftList(memberType, pageNum, pageSize, isDrawWinning, true);
    }

    @Override
    public void showGiftList(int total, List<VipGiftInfoBean> giftList, boolean isDrawWinning, boolean needInit) {
        // isDrawWinning marks a fresh list: old gifts are dropped and the no-more-data flag is
        // reset before appending. Otherwise this result is a load-more page.
        if (isDrawWinning) {
            vipGifts.clear();
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        vipGifts.addAll(giftList);
        // Example: with total 250, the first page of 200 keeps load-more on. After the second page
        // 250 gifts are held, and 250 <= 250 ends loading.
        if (total <= vipGifts.size()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        showContent();
        // needInit rebuilds every adapter and the header. Otherwise the existing adapters are only
        // told that the data changed.
        if (needInit) {
            initView();
        } else {
            delegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        // An empty result still builds the header and an empty-list section, then turns off
        // further loading.
        showContent();
        vipGifts.clear();
        initView();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(true);
    }

    private void initView() {
        // Each call rebuilds the whole adapter stack with a new layout manager and view pool, so
        // the header follows the current memberType, expiredStatus, vipCards and vipGifts.
        adapters.clear();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        rvVip.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvVip.setRecycledViewPool(viewPool);
        // Caps the number of recycled views kept for each view type, 0 to 4, in this pool.
        viewPool.setMaxRecycledViews(0, 1);
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 8);
        viewPool.setMaxRecycledViews(3, 1);
        viewPool.setMaxRecycledViews(4, 10);
        // The active-member header is used when memberType is nonzero and the status is "using":
        // it shows the info card plus the exclusive section and hides the title tabs and the open
        // button. Otherwise the card selector and tabs are shown.
        if (memberType != 0 && TextUtils.equals(expiredStatus, "using")) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            SingleVipInfoAdapter singleVipAdapter = new SingleVipInfoAdapter(this, helper, memberInfo);
            adapters.add(singleVipAdapter);
            if (vipGifts.size() == 0) {
                SingleLayoutHelper emHelper = new SingleLayoutHelper();
                EmptyListAdapter emptyListAdapter = new EmptyListAdapter(this, emHelper, 3);
                adapters.add(emptyListAdapter);
            } else {
                SingleLayoutHelper helper3 = new SingleLayoutHelper();
                SingleExclusiveAdapter exclusiveAdapter = new SingleExclusiveAdapter(this, helper3, 3, true);
                adapters.add(exclusiveAdapter);
            }
            vip_title_rl.setVisibility(View.GONE);
            vip_info_tv.setVisibility(View.VISIBLE);
            open_vip_tv.setVisibility(View.GONE);
        } else {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            // Kept in the field so that tab clicks can scroll this adapter's list.
            singleVipAdapter = new SingleVipAdapter(this, vipCards, helper, 0);
            adapters.add(singleVipAdapter);
            // Names the normal tab from card 0 and the super tab from card 1. With only one card,
            // the super tab keeps its old text.
            for (int j = 0; j < vipCards.size(); j++) {
                if (j == 0) {
                    vip_normal_tv.setText(vipCards.get(0).getMemberCardName());
                }
                if (j == 1) {
                    vip_super_tv.setText(vipCards.get(1).getMemberCardName());
                }
            }
            // Selects the first tab without fetching gifts again, which sets selectedIndex to 0
            // and memberType to card 0's type.
            setTitleTextDifferentColor(1, false);

            if (vipGifts.size() == 0) {
                SingleLayoutHelper emHelper = new SingleLayoutHelper();
                EmptyListAdapter emptyListAdapter = new EmptyListAdapter(this, emHelper, 3);
                adapters.add(emptyListAdapter);
            } else {
                SingleLayoutHelper helper3 = new SingleLayoutHelper();
                SingleExclusiveAdapter singleExclusiveAdapter = new SingleExclusiveAdapter(this, helper3, 3, false);
                adapters.add(singleExclusiveAdapter);
            }
            vip_title_rl.setVisibility(View.VISIBLE);
            vip_info_tv.setVisibility(View.GONE);
            open_vip_tv.setVisibility(View.VISIBLE);
        }
        // The gift grid always comes last, after the header and the empty or exclusive section.
        SingleLayoutHelper giftHelper = new SingleLayoutHelper();
        GridVipGiftAdapter vipGiftAdapter = new GridVipGiftAdapter(mContext, giftHelper, vipGifts, 4);
        adapters.add(vipGiftAdapter);

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.addAdapters(adapters);
        rvVip.setAdapter(delegateAdapter);
    }


    @OnClick({R.id.vip_super_tv, R.id.vip_normal_tv, R.id.iv_back, R.id.open_vip_tv})
    @Override
    public void onClick(View v) {
        // For all four views, a click within 500 ms of the previous one is ignored.
        if (CommonUtil.isFastClick(500)) return;
        switch (v.getId()) {
            case R.id.vip_super_tv:
                // Tab switches are ignored while a refresh or load-more is running, since a switch
                // replaces the gift list.
                if (refreshLayout != null && refreshLayout.getState() != RefreshState.None) {
                    return;
                }
                if (singleVipAdapter != null) {
                    changeDifferentTitle(2);
                }
                break;
            case R.id.vip_normal_tv:
                if (refreshLayout != null && refreshLayout.getState() != RefreshState.None) {
                    return;
                }
                if (singleVipAdapter != null) {
                    changeDifferentTitle(1);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.open_vip_tv:
                if (PetUserApp.isLogin()) {
                    Intent intent = new Intent(getContext(), OpenVipActivity.class);
                    // Passes the whole card list and, when any card exists, the type of the
                    // selected card.
                    intent.putExtra("vipCardInfo", (Serializable) vipCards);
                    if (!vipCards.isEmpty()) {
                        intent.putExtra("memberType", vipCards.get(selectedIndex).getMemberType());
                    }
                    startActivity(intent);
                } else {
                    // When the user is not logged in, the login screen is opened for a result
                    // instead.
                    PetCommonUtil.goLoginActForResult(this);
                }
                break;
        }
    }

    private void selectNormalTitle() {
        setTitleTextDifferentColor(1, true);
    }

    private void selectSuperTitle() {
        setTitleTextDifferentColor(2, true);
    }

    // A value of 1 selects the normal tab and any other value selects the super tab. Styling and
    // the gift reload are posted 100 ms later on a new Handler. The card list scrolls and
    // refreshes at once, but only if the adapter's RecyclerView is attached.
    public void changeDifferentTitle(int i) {
        if (i == 1) {
            new Handler().postDelayed(() -> selectNormalTitle(), 100);
            RecyclerView mRecyclerView = singleVipAdapter.mRecyclerView;
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(0);
                singleVipAdapter.refreshAdapter(0);
            }
        } else {
            // With one card there is no super card to switch to.
            if (vipCards.size() < 2) {
                return;
            }
            new Handler().postDelayed(() -> selectSuperTitle(), 100);
            RecyclerView mRecyclerView = singleVipAdapter.mRecyclerView;
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(1);
                singleVipAdapter.refreshAdapter(1);
            }
        }
    }

    // Position 1 maps to selectedIndex 0 and any other value to 1, or to 0 when fewer than two
    // cards are held. When isPositionChanged is true,
    // gifts for the new card type replace the current list.
    public void setTitleTextDifferentColor(int position, boolean isPositionChanged) {
        if (position == 1) {
            selectedIndex = 0;
            vip_normal_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            vip_normal_tv.setTextColor(getResources().getColor(R.color.white));
            vip_super_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            vip_super_tv.setTextColor(getResources().getColor(R.color.white66));
        } else {
            selectedIndex = vipCards.size() > 1 ? 1 : 0;
            vip_super_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            vip_super_tv.setTextColor(getResources().getColor(R.color.white));
            vip_normal_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            vip_normal_tv.setTextColor(getResources().getColor(R.color.white66));
        }
        // memberType follows the chosen card. For example, the super tab with two cards gives
        // selectedIndex 1 and card 1's type.
        if (!vipCards.isEmpty()) {
            memberType = vipCards.get(selectedIndex).getMemberType();
        }
        // isPositionChanged doubles as isDrawWinning, which clears the old gifts. pageNum
        // restarts at 1.
        if (isPositionChanged) {
            pageNum = 1;
            presenter.findMemberGiftList(memberType, pageNum, pageSize, isPositionChanged, false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2004) {
            pageNum = 1;
            presenter.findMemberIndex(true);
        }

    }

    @Override
    public void onBackPressed() {
        // Coming from the lottery page, back sets RESULT_OK and finishes directly, skipping the
        // default back handling.
        if ("lottery".equals(pageFrom)) {
            VipCenterActivity.this.setResult(RESULT_OK);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every finish reports RESULT_OK, so a caller that started this screen for a result sees
        // success whichever way it closes.
        setResult(RESULT_OK);
        super.finish();
    }

}
