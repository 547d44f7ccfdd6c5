/*
 * Drives the home tab: onLazyAfterView wires the horizontal pet strip, the recommendation list and
 * the marquee, then requestData asks HomePresent for home data and loads the pet list. Pet data
 * goes through setPetList into petList, while the selected index is held by petAdapter;
 * showPetInfo reads both, plus the cover from homeData, to fill the card. setHomeData fills
 * recomList and redraws the card as well, so either reply can arrive first. The pet list is
 * reloaded each time the tab becomes visible and on cover-change, login and logout events. The
 * popup ad is requested through AdsPresent only when MainActivity calls loadAdsInfo, and the
 * static adsShown flag blocks a second showing.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.api.PetRepository;
import com.fendaria.lovepettalk.base.BaseTFragment;
import com.fendaria.lovepettalk.bean.AdsBean;
import com.fendaria.lovepettalk.bean.CheckAgreeUpdateBean;
import com.fendaria.lovepettalk.bean.HomeDataBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.bean.RecomBean;
import com.fendaria.lovepettalk.mvp.contract.AdsContact;
import com.fendaria.lovepettalk.mvp.contract.HomeContract;
import com.fendaria.lovepettalk.mvp.present.AdsPresent;
import com.fendaria.lovepettalk.mvp.present.HomePresent;
import com.fendaria.lovepettalk.mvp.ui.main.adapter.IndexAdapter;
import com.fendaria.lovepettalk.mvp.ui.main.adapter.IndexPetAdapter;
import com.fendaria.lovepettalk.mvp.ui.notice.NoticeHomeActivity;
import com.fendaria.lovepettalk.mvp.ui.search.SearchActivity;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.widget.AdsDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the selected pet's card over its cover (name, sex, age, edit, change cover), the pet
 * strip with an add-pet entry at its end, the announcement marquee, the recommendation list and a
 * popup ad. Views are bound by HomeFragment_ViewBinding.
 */
@CreatePresenter(presenter = {HomePresent.class, AdsPresent.class})
public class HomeFragment extends BaseTFragment implements HomeContract.IHomeView, AdsContact.AdsView, IndexAdapter.ItemClickCallback {

    /**
     * Ad position of the home popup.
     */
    private static final int ADS_POSITION_HOME_POPUP = 2;
    /**
     * The popup ad is shown at most once per app run.
     */
    private static boolean adsShown = false;

    // Filled in for the presenter classes named in @CreatePresenter; requestData calls it without
    // a null check, unlike onVisible.
    @PresenterVariable
    public HomePresent homePresent;
    @PresenterVariable
    public AdsPresent adsPresent;

    // Public so the binding class can assign them; they are null until binding, which is why
    // onInvisible and resetPageStatus check before use.
    public ImageView coverImg;
    public TextView petNameView;
    public ImageView editImg;
    public View searchBg;
    public View msgBg;
    public ImageView msgImg;
    public ImageView searchImg;
    public ImageView sexImg;
    public TextView ageView;
    public RecyclerView petRecyclerView;
    public ImageView coverChangeImg;
    public TextView changeCoverText;
    public HomeAnnounceView noticeView;
    public RecyclerView recomRecyclerView;
    public ConstraintLayout bottomSheetView;
    public MultipleStatusView multStatusView;
    public Group ageGroup;
    public Group infoGroup;
    public ImageView recomTitleImg;
    public ImageView bgImgView;
    public View shaderTopView;
    public View shaderBottomView;

    // Holds the selected index into petList and also marks whether the views are ready: it stays
    // null until onLazyAfterView, and setPetList, getSelectedPet, onVisible and onEventComing test
    // it for that reason.
    private IndexPetAdapter petAdapter;
    private IndexAdapter indexAdapter;
    /**
     * The pets followed by one entry with an empty petId, the add-pet button.
     */
    private final List<PetInfoBean> petList = new ArrayList<>();
    // Rows of the recommendation list: at most one text row built from the first text item, then
    // one row per image; setHomeData clears and rebuilds it on every reply.
    private final List<RecomBean> recomList = new ArrayList<>();
    // Last home data received, null until the first reply; its cover is the fallback when the
    // selected pet has no cover of its own.
    private HomeDataBean homeData;
    /**
     * Behaviour of the recommendation sheet, null if the layout gives it none.
     */
    private BottomSheetBehavior<ConstraintLayout> sheetBehavior;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onLazyAfterView() {
        mBaseStatusView = multStatusView;
        PetCommonUtil.setTextBold(petNameView);

        //宠物列表
        petAdapter = new IndexPetAdapter(R.layout.item_index_pet, petList);
        petRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        petRecyclerView.setAdapter(petAdapter);
        petAdapter.setOnItemClickListener(this::onPetItemClick);

        //推荐列表
        indexAdapter = new IndexAdapter(recomList, this);
        recomRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recomRecyclerView.setAdapter(indexAdapter);
        indexAdapter.setOnItemClickListener(this::onRecomItemClick);
        noticeView.setItemClickCallback(this);
        initBottomSheet();

        // Seeds the strip with only the add-pet entry so the card shows its empty state until the
        // network replies; petAdapter is already set at this point, so this call also redraws the
        // card.
        setPetList(new ArrayList<>());
        showLoading();
        requestData();
    }

    /**
     * While the recommendation sheet is pulled up, the bottom bar of MainActivity is hidden.
     */
    private void initBottomSheet() {
        // BottomSheetBehavior.from throws IllegalArgumentException when the params are not
        // CoordinatorLayout params or carry no BottomSheetBehavior, so both are checked first; on
        // failure sheetBehavior stays null and resetPageStatus skips it.
        if (!(bottomSheetView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)
                || !(((CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams()).getBehavior() instanceof BottomSheetBehavior)) {
            return;
        }
        sheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the two resting states toggle the bar; dragging, settling and hidden leave
                // it as it was.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ((MainActivity) mContext).showBottomBar(false);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ((MainActivity) mContext).showBottomBar(true);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    // Runs each time the tab comes into view and resets MainActivity's status bar, bottom bar and
    // guide for this tab; when petAdapter is still null, onLazyAfterView has not run, and
    // requestData will load the pets later instead.
    @Override
    public void onVisible() {
        ((MainActivity) mContext).setEnter_time(System.currentTimeMillis());
        ((MainActivity) mContext).initStatusBars(false);
        ((MainActivity) mContext).showBottomBar(true);
        ((MainActivity) mContext).setViewClickable(true);
        ((MainActivity) mContext).showGuideInfo();
        // Pets may have been added or edited on another screen.
        if (petAdapter != null) {
            loadPetList();
        }
        if (homePresent != null) {
            homePresent.reportPv();
        }
    }

    @Override
    public void onInvisible() {
        if (noticeView != null) {
            noticeView.pause();
        }
    }

    // Home data and pet list are fetched independently; setHomeData and setPetList both end in
    // showPetInfo, so the card is correct whichever answer comes last.
    @Override
    public void requestData() {
        homePresent.requestHomeData();
        loadPetList();
    }

    /**
     * Logged-out users have no pets, only the add-pet entry.
     */
    @SuppressLint("AutoDispose")
    private void loadPetList() {
        if (!PetUserApp.isLogin()) {
            setPetList(new ArrayList<>());
            return;
        }
        PetRepository.getInstance().getPetList().compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver<PetInfoBean>(PetInfoBean.class) {
                    @Override
                    public void doNextList(int total, int pageTotal, List<PetInfoBean> list) {
                        setPetList(list);
                    }

                    @Override
                    public void onEmpty() {
                        setPetList(new ArrayList<>());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The card keeps what it showed before.
                    }
                });
    }

    /**
     * Replaces the pet strip. The selected pet stays selected when it is still in the list,
     * otherwise the first pet is selected.
     */
    public void setPetList(List<PetInfoBean> list) {
        // Read before the list is cleared, because getSelectedPet indexes petList with the
        // adapter's old selection.
        String selectedId = getSelectedPet() == null ? null : getSelectedPet().getPetId();
        petList.clear();
        if (list != null) {
            petList.addAll(list);
        }
        // When no row matches, select stays 0; with repeated ids the last match wins. Example: old
        // strip [A, B, add] with B selected and new list [C, B] gives select 1; new list [C, D]
        // gives select 0.
        int select = 0;
        for (int i = 0; i < petList.size(); i++) {
            if (TextUtils.equals(selectedId, petList.get(i).getPetId())) {
                select = i;
            }
        }
        //末尾的添加宠物按钮
        petList.add(new PetInfoBean());
        // Without an adapter the list is still filled, but no selection is stored and the card is
        // not redrawn.
        if (petAdapter == null) {
            return;
        }
        petAdapter.setCurrentSelect(select);
        petAdapter.notifyDataSetChanged();
        showPetInfo();
    }

    /**
     * The selected pet, or null when there is none.
     */
    private PetInfoBean getSelectedPet() {
        // Guards against an index left over from a longer list; the trailing add-pet entry has an
        // empty petId, so having it selected also yields null.
        if (petAdapter == null || petAdapter.getCurrentSelect() >= petList.size()) {
            return null;
        }
        PetInfoBean pet = petList.get(petAdapter.getCurrentSelect());
        return TextUtils.isEmpty(pet.getPetId()) ? null : pet;
    }

    private void showPetInfo() {
        PetInfoBean pet = getSelectedPet();
        // Cover order: the pet's own cover URL when non-empty, else the home data cover, else
        // null, which GlideUtils gets together with cover_default.
        String cover = homeData == null ? null : homeData.getCoverImg();
        if (pet == null) {
            // With no pet, the text, age and change-cover controls are hidden, but the cover below
            // still loads.
            infoGroup.setVisibility(View.GONE);
            ageGroup.setVisibility(View.GONE);
            changeCoverText.setVisibility(View.GONE);
            coverChangeImg.setVisibility(View.GONE);
        } else {
            infoGroup.setVisibility(View.VISIBLE);
            changeCoverText.setVisibility(View.VISIBLE);
            coverChangeImg.setVisibility(View.VISIBLE);
            petNameView.setText(pet.getNickName());
            // 1 公 2 母
            sexImg.setImageResource(pet.getGender() == 1 ? R.mipmap.pet_male : R.mipmap.pet_female);
            ageView.setText(pet.getAge());
            // Age is hidden on its own when the pet has none, even though the rest of the card
            // shows.
            ageGroup.setVisibility(TextUtils.isEmpty(pet.getAge()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(pet.getCoverImgUrl())) {
                cover = pet.getCoverImgUrl();
            }
        }
        // The same URL goes to both the card image and the background image behind it.
        GlideUtils.loadImageDefaultView(cover, coverImg, R.mipmap.cover_default);
        GlideUtils.loadImageDefaultView(cover, bgImgView, R.mipmap.cover_default);
    }

    private void onPetItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        PetInfoBean pet = petList.get(position);
        // The add-pet entry never becomes the selection; a tap on it only navigates, and only for
        // a logged-in user.
        if (TextUtils.isEmpty(pet.getPetId())) {
            //添加宠物
            if (PetCommonUtil.isLogin(mContext)) {
                ARouterUtils.navigation("/pet/AddPetActivity");
            }
            return;
        }
        // Switching pets is local only: no request is made, and the card is redrawn from data
        // already held.
        petAdapter.setCurrentSelect(position);
        petAdapter.notifyDataSetChanged();
        showPetInfo();
    }

    private void onRecomItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        RecomBean recomBean = recomList.get(position);
        // Text rows handle their own carousel clicks.
        if (recomBean.getItemType() != RecomBean.RECOM_IMG) {
            return;
        }
        PetCommonUtil.requestClickReportNew(recomBean.getRecomId(), "home-img");
        PetCommonUtil.handlePageChange(mContext, recomBean.getTargetType(), recomBean.getTargetId(), recomBean.getTargetContent());
    }

    @Override
    public void onClick(View view) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        // The selected pet is read once up front; edit and change-cover do nothing when only the
        // add-pet entry exists (pet null) or the login check fails.
        PetInfoBean pet = getSelectedPet();
        switch (view.getId()) {
            case R.id.searchBg:
            case R.id.searchImg:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.msgBg:
            case R.id.msgImg:
                if (PetCommonUtil.isLogin(mContext)) {
                    startActivity(new Intent(mContext, NoticeHomeActivity.class));
                }
                break;
            case R.id.petNameView:
            case R.id.editImg:
                //编辑宠物
                if (pet != null && PetCommonUtil.isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    // Editing reuses the add-pet route, told apart from adding by the petId extra
                    // it carries.
                    bundle.putString("petId", pet.getPetId());
                    ARouterUtils.navigation("/pet/AddPetActivity", bundle);
                }
                break;
            case R.id.coverImg:
            case R.id.coverChangeImg:
            case R.id.changeCoverText:
                //更换封面
                if (pet != null && PetCommonUtil.isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("petId", pet.getPetId());
                    // The current cover URL goes along as selectUrl together with the pet id.
                    bundle.putString("selectUrl", pet.getCoverImgUrl());
                    ARouterUtils.navigation("/main/ChooseCoverActivity", bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setHomeData(HomeDataBean homeDataBean) {
        // Any reply, even null, ends the loading state; with null data the recommendation list
        // ends up empty and the card keeps only the pet's own cover or the default.
        showContent();
        homeData = homeDataBean;
        recomList.clear();
        if (homeDataBean != null) {
            noticeView.setRecomTitleData(homeDataBean.getTitleList());
            // The whole text list goes to the adapter, but only one row is added for it, built
            // from the first item. Example: 3 texts and 2 images give recomList 3 rows.
            if (EmptyUtils.isNotEmpty(homeDataBean.getTextList())) {
                indexAdapter.setTextList(homeDataBean.getTextList());
                recomList.add(HomeUtils.buildTextRecomData(homeDataBean.getTextList().get(0)));
            }
            if (homeDataBean.getImageList() != null) {
                recomList.addAll(HomeUtils.buildImgRecomDataList(homeDataBean.getImageList()));
            }
        }
        indexAdapter.notifyDataSetChanged();
        // Redrawn here because the card's fallback cover comes from homeData.
        showPetInfo();
    }

    @Override
    public void onAgreeUpdateInfo(CheckAgreeUpdateBean updateBean) {
        // The agreement check runs on the splash screen only.
    }

    /**
     * Asks for the popup ad; MainActivity calls this once the update check and the guide are out
     * of the way.
     */
    public void loadAdsInfo() {
        // When the presenter is not there yet, the call is dropped, not queued; MainActivity has
        // to call again.
        if (adsShown || adsPresent == null) {
            return;
        }
        adsPresent.getAdsInfo(ADS_POSITION_HOME_POPUP);
    }

    @Override
    public void setAdsData(int positionId, AdsBean adsBean) {
        // adsShown is checked again because loadAdsInfo may have been called more than once before
        // the first reply; the dialog also needs mContext.
        if (positionId != ADS_POSITION_HOME_POPUP || adsShown || mContext == null) {
            return;
        }
        // Needs status 1 and a non-empty list, and uses only the first item. adsShown is set only
        // here, so a reply without an ad lets a later loadAdsInfo try again.
        if (adsBean != null && adsBean.getStatus() == 1 && EmptyUtils.isNotEmpty(adsBean.getList())) {
            adsShown = true;
            AdsDialog adsDialog = new AdsDialog(mContext);
            adsDialog.setIvContent(adsBean.getList().get(0));
            adsDialog.show();
        }
    }

    /**
     * Called when the user leaves the home tab: the marquee stops, the list goes back to the top
     * and the recommendation sheet goes back down.
     */
    public void resetPageStatus() {
        if (noticeView != null) {
            noticeView.pause();
        }
        if (recomRecyclerView != null) {
            recomRecyclerView.scrollToPosition(0);
        }
        if (sheetBehavior != null) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * A marquee or carousel item that leads to another page was tapped; the bottom bar is shown
     * again so the page under it stays reachable.
     */
    @Override
    public void showBottons() {
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).showBottomBar(true);
        }
    }

    @Override
    public void onEventComing(EventCenter event) {
        super.onEventComing(event);
        // Events that arrive before the views exist are ignored; requestData loads the list once
        // they do.
        if (petAdapter == null) {
            return;
        }
        int code = event.getEventCode();
        // Cover changes and login or logout change what loadPetList returns; after a logout the
        // strip is emptied without a request, since isLogin is false.
        if (code == EventCenter.CODE_CHANGE_COVER || code == EventCenter.CODE_LOGIN_ON
                || code == EventCenter.CODE_LOGIN_OUT) {
            loadPetList();
        }
    }
}
