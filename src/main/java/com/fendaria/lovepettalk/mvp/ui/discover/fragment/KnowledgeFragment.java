/*
 * Builds the knowledge tab of the main screen: a header that fades in on scroll, a horizontal
 * shortcut row, an ad banner and four recommendation sections, all fed by one DiscoverHomePresent.
 * requestData fires six presenter requests at once. Each success callback records a tag through
 * stopRefresh, and errors that reach showFullError record one in errorTags. The refresh header
 * closes at six success tags, and the full error view appears at six error tags. Both lists are
 * cleared at the start of every requestData, so the counts belong to a single round. Each section
 * hides itself when its data is empty. onVisible resyncs the MainActivity chrome and replays a
 * deferred request.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.fendaria.lib.base.adapter.ViewPagerLoopAdapter;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.StringUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lib.widget.ycbanner.banner.hintview.IconHintView;
import com.fendaria.lib.widget.ycbanner.banner.view.BannerView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.AdsListBean;
import com.fendaria.lovepettalk.bean.AlbumBean;
import com.fendaria.lovepettalk.bean.ColumnBean;
import com.fendaria.lovepettalk.bean.ColumnRecommendBean;
import com.fendaria.lovepettalk.bean.KnowledgeClassicsBean;
import com.fendaria.lovepettalk.bean.KnowledgeHealthBean;
import com.fendaria.lovepettalk.bean.KnowledgeHealthListBean;
import com.fendaria.lovepettalk.mvp.contract.DiscoverContract;
import com.fendaria.lovepettalk.mvp.present.DiscoverHomePresent;
import com.fendaria.lovepettalk.mvp.ui.discover.adapter.ItemClassicsAdapter;
import com.fendaria.lovepettalk.mvp.ui.discover.adapter.ItemHealthAdapter;
import com.fendaria.lovepettalk.mvp.ui.discover.adapter.ItemJinGangAdapter;
import com.fendaria.lovepettalk.mvp.ui.discover.adapter.ItemLifeListAdapter;
import com.fendaria.lovepettalk.mvp.ui.discover.adapter.ItemPetAdapter;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomDetailActivity;
import com.fendaria.lovepettalk.mvp.ui.symptom.SymptomListActivity;
import com.fendaria.lovepettalk.mvp.ui.video.LongVideoDetailActivity;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = DiscoverHomePresent.class)
public class KnowledgeFragment extends BaseTFragment implements DiscoverContract.DiscoverView {

    @PresenterVariable
    public DiscoverHomePresent presenter;

    @BindView(R.id.mult_status_view)
    public MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_top)
    public RelativeLayout ll_top;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.stv_search)
    public ImageView stvSearch;
    @BindView(R.id.search)
    public SuperTextView search;
    @BindView(R.id.title_tv)
    public TextView title_tv;


    @BindView(R.id.recycle_jin_gang)
    public RecyclerView recycle_jin_gang;
    private ItemJinGangAdapter jinGangAdapter;

    @BindView(R.id.banner_view)
    public BannerView banner_view;

    @BindView(R.id.group_health)
    public Group group_health;
    @BindView(R.id.health_tv)
    public TextView health_tv;
    @BindView(R.id.recycle_health)
    public RecyclerView recycle_health;
    private ItemHealthAdapter healthAdapter;

    @BindView(R.id.group_pet)
    public Group group_pet;
    @BindView(R.id.pet_tv)
    public TextView pet_tv;
    @BindView(R.id.recycle_pet)
    public RecyclerView recycle_pet;
    private ItemPetAdapter petAdapter;

    @BindView(R.id.group_classics)
    public Group group_classics;
    @BindView(R.id.classics_tv)
    public TextView classics_tv;
    @BindView(R.id.recycle_classics)
    public RecyclerView recycle_classics;
    private ItemClassicsAdapter classicsAdapter;

    @BindView(R.id.group_life)
    public Group group_life;
    @BindView(R.id.recycle_life)
    public RecyclerView recycle_life;
    private ItemLifeListAdapter lifeAdapter;

    /**
     * One tag per section response in the current round. The six callbacks use the distinct tags
     * "ad", "health", "jinGang", "more", "bottom" and "top".
     */
    private final List<String> refreshTags = new ArrayList<>();
    /**
     * One entry per error passed to showFullError in the current round, counted against the six
     * requests.
     */
    private final List<String> errorTags = new ArrayList<>();

    /**
     * Set from isShow only when an ad response has refresh == 1. Other responses reuse the last
     * value to decide whether the banner may appear.
     */
    private boolean hasAdData = false;
    /**
     * Set when the host activity handled an error code itself; the next onVisible reissues
     * requestData once and clears it.
     */
    private boolean retryOnVisible = false;

    public static KnowledgeFragment newInstance() {
        return new KnowledgeFragment();
    }

    /**
     * The health title and its more arrow open the symptom list, and both search views open
     * SearchActivity with searchFrom 2. A bound id with no case below does nothing after the
     * fast-click check.
     */
    @Override
    @OnClick({R.id.health_tv, R.id.health_iv_more, R.id.search, R.id.stv_search, 2131297293})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        if (CommonUtil.isFastClick(500))
            return;
        switch (v.getId()) {
            case R.id.health_tv:
            case R.id.health_iv_more:
                startActivity(new Intent(getContext(), SymptomListActivity.class));
                break;

            case R.id.search:
            case R.id.stv_search:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("searchFrom", 2);
                startActivity(intent);
                break;
        }

    }

    private void onHealthItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick(500))
            return;
        // The item is read from the adapter's own data and reported under "knowledge-health"
        // before its healthyId opens the symptom detail.
        KnowledgeHealthBean item = (KnowledgeHealthBean) adapter.getData().get(position);

        PetCommonUtil.requestClickReportNew(item.getRecommendItemId(), "knowledge-health");

        Bundle bundle = new Bundle();
        bundle.putString("symptomId", item.getHealthyId());
        readyGo(SymptomDetailActivity.class, bundle);
    }

    private void onPetItemClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumBean albumBean = (AlbumBean) adapter.getData().get(position);
        goToLongVideoDetailActivity(albumBean);
    }

    /**
     * Reports the click under "knowledge-album", then starts the detail screen with albumId taken
     * from getRecommendPositionId and videoId from getDefaultPlayVideo.
     */
    public void goToLongVideoDetailActivity(AlbumBean albumBean) {
        if (CommonUtil.isFastClick(500))
            return;
        PetCommonUtil.requestClickReportNew(albumBean.getRecommendItemId(), "knowledge-album");
        Intent intent = new Intent(mContext, LongVideoDetailActivity.class);
        intent.putExtra("albumId", albumBean.getRecommendPositionId());
        intent.putExtra("videoId", albumBean.getDefaultPlayVideo());
        startActivity(intent);
    }


    /**
     * Header alpha is scrollY divided by (search top minus 100), capped at 1. With search top 400
     * the range is 300, so scrollY 150 gives 0.5 and scrollY 450 gives 1.5, capped to fully
     * opaque.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float height = (float) search.getTop() - 100;
        float alphaScrollY = (float) scrollY / height;
        if (alphaScrollY > 1) {
            alphaScrollY = 1.0f;
        }
        ll_top.setAlpha(alphaScrollY);
    }

    /**
     * When offline, this shows a toast and closes the indicator without sending any request or
     * touching the tag lists.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        //step1 判断网络
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络未连接，请检查后重试");
            refreshLayout.finishRefresh();
            return;
        }
        requestData();
    }

    /**
     * Needs API 23 because the scroll listener is cast to View.OnScrollChangeListener, the
     * platform scroll callback added in that level. Every adapter starts empty and is filled later
     * through setNewData in the callbacks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onLazyAfterView() {
        mBaseStatusView = statusView;

        PetCommonUtil.setTextBold(title_tv, health_tv, pet_tv, classics_tv);

        //step2 金刚区
        jinGangAdapter = new ItemJinGangAdapter(new ArrayList<>());
        recycle_jin_gang.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycle_jin_gang.setAdapter(jinGangAdapter);

        //step3 健康知识
        healthAdapter = new ItemHealthAdapter(new ArrayList<>());
        recycle_health.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycle_health.setAdapter(healthAdapter);
        healthAdapter.setOnItemClickListener((adapter, view, position) -> onHealthItemClick(adapter, view, position));

        //step4 宠物知识
        petAdapter = new ItemPetAdapter(new ArrayList<>());
        recycle_pet.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_pet.setAdapter(petAdapter);
        petAdapter.setOnItemClickListener((adapter, view, position) -> onPetItemClick(adapter, view, position));

        //step5 经典科普
        classicsAdapter = new ItemClassicsAdapter(new ArrayList<>());
        recycle_classics.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycle_classics.setAdapter(classicsAdapter);

        //宠物生活
        lifeAdapter = new ItemLifeListAdapter(new ArrayList<>());
        recycle_life.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycle_life.setAdapter(lifeAdapter);


        //step6 scroll view
        nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

        //step7 刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // This screen only supports pull-to-refresh; there is no paging.
        refreshLayout.setEnableLoadMore(false);

        // The loading view appears only when connected. When offline, requestData shows the error
        // views right away.
        if (NetworkUtils.isConnected()) {
            showLoading();
        }

        requestData();
    }

    @Override
    public void onVisible() {
        ((MainActivity) mContext).setEnter_time(System.currentTimeMillis());
        ((MainActivity) mContext).initStatusBars(true);
        ((MainActivity) mContext).showBottomBar(true);
        ((MainActivity) mContext).setViewClickable(true);

        // Retries once after a deferred error, and clears the flag so the next visibility change
        // does not repeat it.
        if (retryOnVisible) {
            requestData();
            retryOnVisible = false;
        }
    }

    @Override
    public void requestData() {
        // Starts a new counting round, so the six-tag checks in stopRefresh and showFullError only
        // see this round's responses.
        errorTags.clear();
        refreshTags.clear();

        if (NetworkUtils.isConnected()) {
            PetCommonUtil.requestPageReport(getClass().getSimpleName());

            presenter.getKnowledgeJinGangList();
            presenter.getKnowledgeHealthList();
            presenter.getKnowledgeOneList("top");
            presenter.getKnowledgeAdList(7);
            presenter.getKnowledgeNoSingleList("mutity");
            presenter.getKnowledgeNoSingleList("single");
        } else {
            // When offline, no requests are sent and no tags are recorded; the error views appear
            // at once.
            showErrorViews();
        }
    }

    @Override
    public void setAdData(List<AdsListBean> list, int refresh, boolean isShow) {
        // The tag is recorded before any check, so the refresh count completes even when the
        // banner ends up hidden.
        stopRefresh("ad");
        showContent();

        if (refresh == 1) {
            hasAdData = isShow;
        }

        if (hasAdData) {
            if (list.isEmpty()) {
                banner_view.setVisibility(View.GONE);
            } else {
                banner_view.setVisibility(View.VISIBLE);
                //step2-1 设置图片
                setBannerImages(list);
            }
        } else {
            banner_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHealthData(KnowledgeHealthListBean bean) {
        stopRefresh("health");
        // Returns only after the tag is recorded, so a response that arrives after the views are
        // gone still counts toward the six.
        if (healthAdapter == null || group_health == null) {
            return;
        }

        health_tv.setText(StringUtil.getMoreText(bean.getTitle(), 10));
        if (bean.getRecommendList().isEmpty()) {
            group_health.setVisibility(View.GONE);
        } else {
            showContent();
            healthAdapter.setNewData(bean.getRecommendList());
            group_health.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setJinGangData(List<ColumnBean> list) {
        stopRefresh("jinGang");
        if (list.isEmpty()) {
            recycle_jin_gang.setVisibility(View.GONE);
        } else {
            showContent();
            jinGangAdapter.setNewData(list);
            recycle_jin_gang.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNoSingleData(KnowledgeClassicsBean bean, String type) {

        // "mutity" fills the classics section with tag "more"; any other type fills the life
        // section with tag "bottom".
        if (TextUtils.equals(type, "mutity")) {
            stopRefresh("more");

            if (bean.getColumnList().isEmpty()) {
                group_classics.setVisibility(View.GONE);
            } else {
                showContent();
                classics_tv.setText(StringUtil.getMoreText(bean.getPositionTitle(), 10));

                List<KnowledgeClassicsBean.ColumnListDTO> mNewData = new ArrayList<>();
                // position counts columns that have no albums, and the group is shown only if at
                // least one column has some. With 3 columns and 2 empty, position is 2 (not 3), so
                // the group shows one column. With all 3 empty, position equals the size and the
                // group hides.
                int position = 0;
                //专栏数据全部为空时不显示 group
                for (KnowledgeClassicsBean.ColumnListDTO listDTO : bean.getColumnList()) {

                    if (!listDTO.getAlbumList().isEmpty()) {
                        mNewData.add(listDTO);
                    } else {
                        position++;
                    }
                }

                if (position != bean.getColumnList().size()) {
                    group_classics.setVisibility(View.VISIBLE);
                } else {
                    group_classics.setVisibility(View.GONE);
                }
                classicsAdapter.setNewData(mNewData);
            }
        } else {
            stopRefresh("bottom");

            if (bean.getColumnList().isEmpty()) {
                group_life.setVisibility(View.GONE);
            } else {
                showContent();
                group_life.setVisibility(View.VISIBLE);
                lifeAdapter.setNewData(bean.getColumnList());
            }
        }


    }

    @Override
    public void setSingleData(ColumnRecommendBean bean, String type) {
        // Only "top" is handled. Any other type is ignored and records no tag.
        if (TextUtils.equals("top", type)) {
            stopRefresh("top");

            if (bean.getAlbumList().isEmpty()) {
                group_pet.setVisibility(View.GONE);
            } else {
                showContent();
                group_pet.setVisibility(View.VISIBLE);
                pet_tv.setText(StringUtil.getMoreText(bean.getTitle(), 10));
                petAdapter.setNewData(bean.getAlbumList());
            }
        }
    }

    @Override
    public void showError(int errorCode) {
        // When the activity handles the code itself, a retry is queued for the next onVisible, the
        // header closes, and the error is not counted.
        if (((BaseTActivity) mContext).processErrorCode(errorCode, "")) {
            retryOnVisible = true;
            refreshLayout.finishRefresh();
            return;
        }

        refreshLayout.finishRefresh(true);
        showFullError();
    }

    /**
     * The full error view appears only on the sixth error of a round, that is, once every request
     * has failed. The refresh background is then made transparent.
     */
    public void showFullError() {
        errorTags.add("showError");
        if (errorTags.size() == 6) {
            showErrorViews();
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }


    //延时隐藏加载状态页面
    public void stopLoadingView() {
        // Each call posts its own hide 500 ms later on the thread's Looper, so one round can
        // schedule up to six hides.
        new Handler().postDelayed(() -> hideLoading(), 500);
    }

    public void stopRefresh(String tag) {
        refreshTags.add(tag);

        stopLoadingView();

        // Exactly six finished responses close the refresh header. A seventh in the same round
        // passes this check without acting.
        if (refreshTags.size() == 6) {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * A blank string stands in for an ad with no image, so banner positions stay aligned with list
     * indexes and a click position picks the matching AdsListBean.
     */
    private void setBannerImages(List<AdsListBean> list) {
        List<Object> images = new ArrayList<>();
        for (AdsListBean advListEntity : list) {
            if (!TextUtils.isEmpty(advListEntity.getUponImage())) {
                images.add(advListEntity.getUponImage());
            } else {
                images.add("");
            }
        }

        ViewPagerLoopAdapter adapter = new ViewPagerLoopAdapter(banner_view, mContext, images);
        banner_view.setAdapter(adapter);

        banner_view.setOnBannerClickListener(position -> {
            onBannerClick(list, position);
        });

        // Page dots show only when there are at least two images; the banner autoplays every 5000
        // ms.
        banner_view.setShowHintView(images.size() > 1 ? true : false);
        banner_view.setHintView(new IconHintView(mContext, R.mipmap.ic_block_white_sel, R.mipmap.ic_block_white_nor, SizeUtils.dp2px(12)));
        banner_view.setPlayDelay(5000);
    }

    //step2-2-3 banner 点击跳转
    private void onBannerClick(List<AdsListBean> mData, int position) {
        if (CommonUtil.isFastClick(500))
            return;

        // The ad type is written onto the bean in the caller's list before it is passed on to
        // startAdsToIndicateActivity.
        AdsListBean advListEntity = mData.get(position);
        advListEntity.setAdType("knowledge-adv-banner");
        PetCommonUtil.startAdsToIndicateActivity(mContext,false, advListEntity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge;
    }

}
