/*
 * Lists preset cover images in a grid and lets the user preview one and set it as the pet's cover,
 * or take or pick a photo, upload it and bind it as the cover. CoverPresenter fills coverList and
 * the parallel coverImgUrls, and a tapped cover opens the preview with the current selection and
 * pet id. The camera and album buttons pass fast-click, login, pet-exists and permission checks
 * before opening the ImagePicker. The picked image goes to PetPicPresent for upload, then its URL
 * goes to PetEditPresent.editPetInfo, whose success callback posts an event and closes the screen.
 * A pet id must be known before any cover can be set.
 */
package com.fendaria.lovepettalk.mvp.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.imagepicker.ImageGridActivity;
import com.fendaria.lib.imagepicker.ImagePicker;
import com.fendaria.lib.imagepicker.bean.ImageItem;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lib.utils.ZoomPreviewUtil;
import com.fendaria.lib.widget.statusview.MultipleStatusView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.ConverBean;
import com.fendaria.lovepettalk.bean.PetBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.bean.UploadBean;
import com.fendaria.lovepettalk.listeners.DialogButtonClickListener;
import com.fendaria.lovepettalk.mvp.contract.CoverContract;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.present.CoverPresenter;
import com.fendaria.lovepettalk.mvp.present.PetEditPresent;
import com.fendaria.lovepettalk.mvp.present.PetPicPresent;
import com.fendaria.lovepettalk.mvp.ui.main.adapter.CoverAdapter;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.CustomHeader;
import com.fendaria.lovepettalk.widget.CustomerDialog;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * <p> 描述：选择封面
 */
@Route(path = "/main/ChooseCoverActivity")
@CreatePresenter(presenter = {
        CoverPresenter.class, PetEditPresent.class, PetPicPresent.class
})
public class ChooseCoverActivity extends BaseTActivity implements
        CoverContract.CoverView, PetContract.PetPicView, PetContract.PetEditView, View.OnClickListener {

    @BindView(R.id.coverRecyclerView)
    public RecyclerView recyclerView;
    // Injected from the route extra petId; if it is empty, setPetList can fill it later from the
    // user's first pet.
    @Autowired(name = "petId")
    public String petId;
    // Injected from the route extra selectUrl; the adapter highlights the cover with this URL and
    // the preview receives it.
    @Autowired(name = "selectUrl")
    public String selectUrl;

    private CoverAdapter coverAdapter;
    // Covers shown by the adapter; coverImgUrls holds their image URLs in the same order, so one
    // position indexes both lists.
    private final List<ConverBean> coverList = new ArrayList<>();
    @BindView(R.id.coverStatusView)
    public MultipleStatusView statusView;

    private final ArrayList<String> coverImgUrls = new ArrayList<>();
    private int loadedPage = 1;
    @BindView(R.id.base_smart_refresh)
    public SmartRefreshLayout refreshLayout;
    // Records which request a cover-list callback answers: 0 for the first load, 1 for
    // pull-to-refresh. getCoverList, showEmpty and onError read it to close the matching indicator
    // and reset it to 0.
    private int refreshType = 0;

    @PresenterVariable
    public CoverPresenter coverPresenter;
    @PresenterVariable
    public PetPicPresent petPicPresenter;
    @PresenterVariable
    public PetEditPresent petEditPresenter;
    @BindView(R.id.tipsLl)
    public LinearLayout tipsLl;
    @BindView(R.id.titleTips)
    public TextView titleTips;
    @BindView(R.id.contentTips)
    public TextView contentTips;
    private CustomerDialog addPetDialog;

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_cover;
    }

    // Sets the page size to 1000 so one request can return the whole list. Wires the four header
    // views (camera and album, image and text) to onClick and enables only pull-to-refresh. A
    // refresh always asks for page 1 with refreshType 1, so its result replaces the list instead
    // of appending to it.
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        // Hands this layout's status view to the base class, whose loading, content, empty and
        // error calls act on it.
        mBaseStatusView = statusView;
        pageSize = 1000;
        coverAdapter = new CoverAdapter(coverList);
        View headerView = View.inflate(this, R.layout.activity_choose_cover_header, null);
        recyclerView.setAdapter(coverAdapter);
        coverAdapter.addHeaderView(headerView);
        headerView.findViewById(R.id.cameraBg).setOnClickListener(ChooseCoverActivity.this);
        headerView.findViewById(R.id.photoBg).setOnClickListener(ChooseCoverActivity.this);
        headerView.findViewById(R.id.cameraText).setOnClickListener(ChooseCoverActivity.this);
        headerView.findViewById(R.id.photoText).setOnClickListener(ChooseCoverActivity.this);
        coverAdapter.setOnItemClickListener((adapter, view, position) -> {
            previewCover(adapter, view, position);
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        CustomHeader customHeader = new CustomHeader(this);
        customHeader.setBackBg(Color.parseColor("#333333"));
        refreshLayout.setRefreshHeader(customHeader);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                refreshType = 1;
                coverPresenter.getCoverList(1, pageSize);
            }
        });
        showLoadingView();
    }

    // First load uses the base class's page number and the 1000 page size; refreshType stays 0, so
    // the result is appended.
    @Override
    public void requestData() {
        coverPresenter.getCoverList(pageNum, pageSize);
    }

    // Opens the preview at the tapped position over all cover URLs and computes each thumbnail's
    // bounds from the grid so the zoom starts from it. Passes the selected URL and pet id along,
    // then reports the click with that cover's id under the tag bgImage.
    private void previewCover(BaseQuickAdapter adapter, View view, int position) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        List datas = CommonUtil.parseImagePrviewData(coverImgUrls);
        List newDatas = ZoomPreviewUtil.computeBoundsBackward(layoutManager, datas, R.id.coverImg);
        GPreviewBuilder.from(ChooseCoverActivity.this)
                .to(MyPreviewActivity.class)
                .setData(newDatas)
                .setCurrentIndex(position)
                .setCurrenSelectUrl(selectUrl)
                .setPetId(petId)
                .setType(GPreviewBuilder.IndicatorType.NONE)
                .start();
        PetCommonUtil.requestClickReportNew(((ConverBean) adapter.getItem(position)).getCoverId(), "bgImage");
    }

    // A null or empty result only switches to the content view and keeps the current list. On a
    // refresh (type 1) the old covers and URLs are cleared first; otherwise new items are
    // appended. URLs are added in the same order as the covers so both lists stay aligned, and the
    // selected URL is then reapplied to the adapter.
    @Override
    public void getCoverList(int total, List<ConverBean> coverList) {
        showContent();
        if (coverList == null || coverList.isEmpty()) {
            return;
        }
        if (refreshType == 1) {
            coverImgUrls.clear();
            refreshLayout.finishRefresh();
            this.coverList.clear();
            loadedPage = 1;
        } else if (refreshType == 2) {
            loadedPage = loadedPage + 1;
        }
        refreshType = 0;
        this.coverList.addAll(coverList);
        coverAdapter.notifyDataSetChanged();
        // Compares total with the accumulated size; for example, a total of 30 with 30 covers held
        // ends with the no-more-data state.
        if (total > this.coverList.size()) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        for (int i = 0; i < coverList.size(); i++) {
            coverImgUrls.add(coverList.get(i).getCoverImg());
        }
        coverAdapter.setSelectImg(selectUrl);
    }

    // Answers the pet-list request from onResume by taking the first pet's id. An empty list
    // leaves petId empty, so ensurePetAdded keeps prompting.
    @Override
    public void setPetList(List<PetBean> petList) {
        if (petList == null || petList.isEmpty()) {
            return;
        }
        //取第一个宠物
        petId = petList.get(0).getPetId();
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    // Handles the upload result for a camera or album image. A null bean shows a toast chosen by
    // network connectivity. A non-empty URL is bound to the pet through editPetInfo with an empty
    // cover id, as the upload matches no listed cover. A bean with an empty URL does nothing.
    @Override
    public void showPetPic(UploadBean uploadBean) {
        if (uploadBean == null) {
            ToastUtils.showShort(NetworkUtils.isConnected() ? "上传封面失败" : "网络未连接，请检查后重试");
            return;
        }
        if (!TextUtils.isEmpty(uploadBean.getUrl())) {
            LogUtils.e("上传封面成功了，这里需要将图片与宠物ID进行绑定" + uploadBean.getUrl());
            petEditPresenter.editPetInfo(petId, uploadBean.getUrl(),"");
        }
    }

    // Handles the result of editPetInfo. On success it updates the highlight, posts
    // CODE_CHANGE_COVER on the default EventBus and closes the screen. On failure it only shows a
    // toast and stays open.
    @Override
    public void setCoverCallback(boolean success, String url) {
        if (!success) {
            ToastUtils.showShort("设置封面失败");
            return;
        }
        ToastUtils.showShort("已设为封面");
        selectUrl = url;
        coverAdapter.setSelectImg(url);
        coverAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventCenter<>(EventCenter.CODE_CHANGE_COVER));
        finish();
    }

    // The remaining PetEditView callbacks are left empty; this screen acts only on the pet list
    // and cover-setting results.
    @Override
    public void deletePet(int position, String petId) {

    }

    @Override
    public void showPetSex(int position, String sexId, int petGenderType) {

    }

    @Override
    public void showSterilization(int position, String petId, int isSterilization) {

    }

    @Override
    public void showBirthDay(int position, String birthDayId, String selectTime) {

    }

    @Override
    public void showBreed(int position, String breedId, String breedChinaName) {

    }

    @Override
    public void getPetDetail(PetInfoBean petInfo) {

    }

    /**
     * 点击拍摄或相册进行跳转
     */
    @Override
    public void onClick(View v) {
        // Checks run in this order: rapid repeat taps are dropped, a user who is not logged in
        // stops here, and both buttons then need a pet id before any permission request.
        if (CommonUtil.isFastClick()) {
            return;
        }
        if (!PetCommonUtil.isLogin(this)) {
            return;
        }
        switch (v.getId()) {
            case R.id.cameraBg:
            case R.id.cameraText:
                if (!ensurePetAdded()) {
                    return;
                }
                RxUtil.checkCamraPermission(this, this::onCameraPermission,
                        this::showCameraDeniedTips, this::showCameraRestrictedTips);
                break;
            case R.id.photoBg:
            case R.id.photoText:
                if (!ensurePetAdded()) {
                    return;
                }
                RxUtil.checkStoragePermission(this, this::onStoragePermission,
                        this::showStorageRestrictedTips);
                break;
            default:
                break;
        }
    }

    // Handles two results; a null intent is ignored. Request code 10086 with RESULT_OK carries an
    // editType extra: login re-runs the login check, addPet re-runs ensurePetAdded, and any other
    // value means a chosen preset URL, whose cover id is looked up and sent to editPetInfo.
    // Request code 2002 is the image picker opened below, and its first item is uploaded as
    // petCover.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        //登录返回
        if (resultCode == RESULT_OK && requestCode == 10086) {
            String type = data.getExtras().getString("editType");
            if ("login".equals(type)) {
                PetCommonUtil.isLogin(this);
            } else if ("addPet".equals(type)) {
                ensurePetAdded();
            } else {
                String url = data.getExtras().getString("selectUrl");
                String coverId = findCoverIdByImg(url);
                petEditPresenter.editPetInfo(petId, url, coverId);
            }
        } else if (ImagePicker.RESULT_CODE_ITEMS == resultCode && requestCode == 2002) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>)
                    data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Only the first item is used because the picker is limited to one image. The upload
            // runs only if the path exists as a file or can be created.
            File tempFile = new File(images.get(0).path);
            if (FileUtils.createOrExistsFile(images.get(0).path)) {
                petPicPresenter.upLoadPetPic(tempFile, "petCover");
            }
        }
    }

    // When covers are already shown, an empty response only stops the refresh and load-more
    // indicators and resets refreshType, instead of replacing the grid with the empty view.
    @Override
    public void showEmpty() {
        if (coverAdapter != null) {
            if (!coverAdapter.getData().isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.finishRefresh();
                refreshType = 0;
                return;
            }
        }
        super.showEmpty();
    }

    // A failure during pull-to-refresh only marks the refresh as failed and keeps the current
    // grid. Any other failure falls through to the base error view. refreshType returns to 0 on
    // every path.
    @Override
    public void onError(int errorCode, String errorMsg) {

        if (refreshType == 1) {
            refreshLayout.finishRefresh(false);
            refreshType = 0;
        } else if (refreshType == 2) {
            refreshType = 0;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshType = 0;
            super.onError(errorCode, errorMsg);
        }

    }

    // Each time the screen resumes without a pet id while logged in, it requests the pet list so
    // setPetList can fill petId, for example after the user returns from the add-pet screen.
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(petId) && PetUserApp.isLogin()) {
            if (petEditPresenter != null) {
                petEditPresenter.getPetList();
            }
        }
    }

    // Configures the shared ImagePicker singleton for one cropped image, then opens it straight
    // into the camera (TAKE extra) with request code 2002. The crop is screen-wide with a 365:604
    // width-to-height ratio, computed in int arithmetic before the float cast: a 1080 px screen
    // gives 1080*604/365 = 1787. The tips banner is hidden whether or not permission was granted.
    private void onCameraPermission(boolean isAllGranted) {
        if (isAllGranted) {
            //打开拍照
            ImagePicker.getInstance().setSelectLimit(1);
            ImagePicker.getInstance().setCrop(true);
            ImagePicker.getInstance().setMultiMode(false);
            ImagePicker.getInstance().setShowCamera(false);
            //按屏幕宽度比例设置裁剪尺寸
            int screenW = ScreenUtils.getScreenWidth();
            float h = (float) (screenW * 604 / 365);
            ImagePicker.getInstance().setOutPutX(screenW);
            ImagePicker.getInstance().setOutPutY((int) h);
            ImagePicker.getInstance().setFocusWidth(screenW);
            ImagePicker.getInstance().setFocusHeight((int) h);
            Intent intent1 = new Intent(ChooseCoverActivity.this, ImageGridActivity.class);
            intent1.putExtra("TAKE", true); // 是否是直接打开相机
            startActivityForResult(intent1, 2002);
        }
        hideTipsLl();
    }

    // Sets currentPosition only for the showTipsLl call, which picks the text from it (1 denied, 2
    // restricted), then sets it back to -1.
    private void showCameraDeniedTips() {
        //表示权限拒绝
        currentPosition = 1;
        showTipsLl();
        currentPosition = -1;
    }

    private void showCameraRestrictedTips() {
        //表示权限被限制
        currentPosition = 2;
        showTipsLl();
        currentPosition = -1;
    }

    // Uses the same picker setup and crop size as the camera path but opens the album grid without
    // the TAKE extra; results also return with request code 2002.
    private void onStoragePermission(boolean isAllGranted) {
        if (isAllGranted) {
            //打开相册
            ImagePicker.getInstance().setSelectLimit(1);
            ImagePicker.getInstance().setCrop(true);
            ImagePicker.getInstance().setMultiMode(false);
            ImagePicker.getInstance().setShowCamera(false);
            //按屏幕宽度比例设置裁剪尺寸
            int screenW = ScreenUtils.getScreenWidth();
            float h = (float) (screenW * 604 / 365);
            ImagePicker.getInstance().setOutPutX(screenW);
            ImagePicker.getInstance().setOutPutY((int) h);
            ImagePicker.getInstance().setFocusWidth(screenW);
            ImagePicker.getInstance().setFocusHeight((int) h);
            Intent intent1 = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent1, 2002);
        }
        hideTipsLl();
    }

    private void showStorageRestrictedTips() {
        //表示权限被限制
        currentPosition = 2;
        showTipsLl();
        currentPosition = -1;
    }

    @Override
    public void hideTipsLl() {
        tipsLl.setVisibility(View.GONE);
    }

    // Shows the permission text with index 0 for currentPosition 1 and index 1 for currentPosition
    // 2; any other value leaves the banner unchanged.
    @Override
    public void showTipsLl() {
        if (currentPosition == 1) {
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 0);
        }
        if (currentPosition == 2) {
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 1);
        }
    }

    // Returns true when a pet id is known. Otherwise it shows a reminder dialog, built once and
    // reused, whose positive button routes to the add-pet screen, and returns false so the caller
    // stops.
    private boolean ensurePetAdded() {
        if (TextUtils.isEmpty(petId)) {
            if (addPetDialog == null) {
                addPetDialog = new CustomerDialog(this, new DialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(String string) {
                        ARouterUtils.navigation("/pet/AddPetActivity");
                    }

                    @Override
                    public void onNegtiveClick() {
                    }
                }, 1);
                addPetDialog.setTitleMsg("提示");
                addPetDialog.setSingleMsg("请先添加宠物，再来换封面吧。");
                addPetDialog.setButtonText("再想想", "去添加");
            }
            addPetDialog.show();
            return false;
        }
        return true;
    }


    // Searches the loaded covers in order and returns the id of the first whose image equals img.
    // Returns an empty string for an empty img or no match, and editPetInfo then receives that as
    // the cover id.
    private String findCoverIdByImg(String img) {
        if (TextUtils.isEmpty(img)) {
            return "";
        }
        for (int i = 0; i < coverList.size(); i++) {
            ConverBean convert = coverList.get(i);
            if (img.equals(convert.getCoverImg())) {
                return convert.getCoverId();
            }
        }
        return "";
    }

}
