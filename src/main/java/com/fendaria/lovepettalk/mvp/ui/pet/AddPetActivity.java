/*
 * Runs a single form screen that both creates a new pet and edits or deletes an existing one. The
 * mode depends only on whether the routed `petId` is empty. In edit mode, `requestData` asks
 * `petEditPresent` for the pet, and `getPetDetail` fills the form. Picking a photo compresses the
 * image, then uploads it through `petPicPresent`, and `showPetPic` stores the returned URL in
 * `headImageUrl` for the next save. The kind list is fetched on the first click and cached in
 * `petKinds`/`petKindNames`, while the breed comes back from a separate screen through
 * `onActivityResult`. Saving validates the form, builds a `PetInfoBean`, and sends it to the add
 * or edit presenter; `handleResult` closes the screen on status 0.
 */
package com.fendaria.lovepettalk.mvp.ui.pet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FileUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CompressUtil;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.PhotoDialog;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.FindPetBean;
import com.fendaria.lovepettalk.bean.PetBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.bean.UploadBean;
import com.fendaria.lovepettalk.listeners.DialogButtonClickListener;
import com.fendaria.lovepettalk.mvp.contract.PetContract;
import com.fendaria.lovepettalk.mvp.present.PetAddPresent;
import com.fendaria.lovepettalk.mvp.present.PetEditPresent;
import com.fendaria.lovepettalk.mvp.present.PetKindPresent;
import com.fendaria.lovepettalk.mvp.present.PetPicPresent;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.PickViewUtils;
import com.fendaria.lovepettalk.utils.SoftInputUtil;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.CustomerDialog;
import com.fendaria.lovepettalk.widget.MyRadioGroup;
import com.fendaria.lovepettalk.widget.ToolbarView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@CreatePresenter(presenter = {PetPicPresent.class, PetKindPresent.class, PetEditPresent.class, PetAddPresent.class})
@Route(path = "/pet/AddPetActivity")
public class AddPetActivity extends BaseTActivity implements PetContract.PetKindView,
        PetContract.PetEditView, PetContract.PetPicView, PetContract.PetAddView{
    @BindView(R.id.weight_name_et)
    public EditText weightNameEt;
    @BindView(R.id.photoImage)
    public NiceImageView photoImage;
    @BindView(R.id.name_et)
    public EditText nameEt;
    @BindView(R.id.kind_name_tv)
    public TextView kindNameTv;
    @BindView(R.id.sexGroup)
    public MyRadioGroup sexGroup;
    @BindView(R.id.day_name_tv)
    public TextView dayNameTv;
    @BindView(R.id.breed_name_tv)
    public TextView breedNameTv;
    @BindView(R.id.sterGroup)
    public MyRadioGroup sterGroup;
    @BindView(R.id.save_tv_)
    public TextView saveTv;
    @BindView(R.id.tipsLl)
    public LinearLayout tipsLl;
    @BindView(R.id.ctb_title)
    public ToolbarView toolBar;
    @BindView(R.id.add_pet_tv)
    public TextView pageTitle;
    @BindView(R.id.titleTips)
    public TextView titleTips;
    @BindView(R.id.contentTips)
    public TextView contentTips;

    @PresenterVariable
    public PetPicPresent petPicPresent;

    @PresenterVariable
    public PetKindPresent petKindPresent;

    @PresenterVariable
    public PetEditPresent petEditPresent;

    @PresenterVariable
    public PetAddPresent petAddPresent;

    // Filled from the intent extras by the ARouter injector. Non-empty switches the screen to edit
    // mode, which changes the page title, shows the delete action, loads details and makes the
    // save edit the pet.
    @Autowired
    public String petId;

    private final SoftInputUtil softInputUtil = new SoftInputUtil();
    // Null until the first successful kind fetch. Together with `petKinds` it acts as a cache, so
    // the picker opens without another request. Both lists share one index order.
    private List<String> petKindNames;
    private List<FindPetBean> petKinds;
    // `petClassId` gates the breed screen and is sent on save. `headImageUrl` holds either the
    // loaded pet's image or the latest uploaded URL, and may stay null for a new pet with no
    // photo.
    private String petClassId,headImageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_pet;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        if(TextUtils.isEmpty(petId)){
            pageTitle.setText("添加宠物");
        }else{
            pageTitle.setText("编辑宠物");
            toolBar.setRightText("删除");
        }
        // Hides the save button while a keyboard taller than 250 is open. The page title moves
        // into the toolbar only while the weight field has focus. When the keyboard closes, the
        // button returns after a 100 ms delay.
        softInputUtil.attachSoftInput(this,weightNameEt,(isOpen, keyboardHeight, navigationHeight) -> {
            if (isOpen && keyboardHeight > 250) {
                saveTv.setVisibility(View.INVISIBLE);
                if (weightNameEt.isFocused()) {
                    toolBar.setTitle(pageTitle.getText() + "");
                } else {
                    toolBar.setTitle("");
                }
            } else {
                toolBar.setTitle("");
                new Handler().postDelayed(() -> saveTv.setVisibility(View.VISIBLE), 100);
            }
        });
    }

    @Override
    public void requestData() {
        if (!TextUtils.isEmpty(petId))
            petEditPresent.getPetDetail(petId);
    }

    @OnClick({R.id.photoImage, R.id.kind_name_tv, R.id.day_name_tv, R.id.breed_name_tv, R.id.save_tv_,R.id.toolbar_tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photoImage:
                // The photo dialog is built once and reused on later taps. It is limited to one
                // cropped image, and its callback hands the chosen paths to `compressAndUpload`.
                if (photoDialog == null) {
                    photoDialog = new PhotoDialog();
                    photoDialog.setBaseActivity(this);
                    photoDialog.setMaxImgCount(1).setIsCrop(true);
                    photoDialog.setMultiMode(false);
                    photoDialog.setCallback(uriList -> compressAndUpload(uriList));
                }
                photoDialog.show(getSupportFragmentManager());
                break;
            case R.id.kind_name_tv:
                SoftInputUtil.hideSoftInput(nameEt);
                loadPetKindsAndPick();
                break;
            case R.id.day_name_tv:
                SoftInputUtil.hideSoftInput(nameEt);
                PickViewUtils.getPvTime(this, (date, v1)
                        -> onDateSelected(date, v1)).show();
                break;

            case R.id.breed_name_tv:
                // A breed list depends on the kind, so the breed screen opens only once a kind id
                // is known, either picked here or loaded in edit mode. The result comes back to
                // `onActivityResult` under `PET_TO_BREED`.
                if (TextUtils.isEmpty(petClassId)) {
                    ToastUtils.showShort("请选择宠物种类");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("petClassId", petClassId);
                ARouterUtils.navigation("/pet/PetBreedActivity", bundle, this, PET_TO_BREED);
                break;

            case R.id.save_tv_:
                validateInput();
                break;
            case R.id.toolbar_tv_right://删除
                // The delete action only shows in edit mode, so `petId` is set here. The outcome
                // arrives in `deletePet(int, String)`, which finishes the screen on success.
                CustomerDialog customerDialog = new CustomerDialog(this, new DialogButtonClickListener() {
                    @Override
                    public void onPositiveClick(String text) {
                        petEditPresent.deletePet(petId);
                    }

                    @Override
                    public void onNegtiveClick() {
                    }
                }, 0);
                customerDialog.setSingleMsg("确认删除该宠物吗？");
                customerDialog.setTitleMsg("提示");
                customerDialog.show();
                break;
            default:
                break;
        }
    }

    private PhotoDialog photoDialog;

    private void compressAndUpload(List<String> photoPaths) {
        // Only the first path is checked before every path is compressed. The listener uploads
        // just the first compressed file, which matches the dialog's one-image limit.
        if (FileUtils.createOrExistsFile(photoPaths.get(0))) {
            new CompressUtil().compressImgs(this, photoPaths, new PicCompressListener(this));
        }
    }

    /**
     * 压缩完成后上传宠物图片
     */
    private static class PicCompressListener implements CompressUtil.CompressListener {
        private final AddPetActivity activity;

        private PicCompressListener(AddPetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(List<File> files) {
            if (!EmptyUtils.isEmpty(files)) {
                activity.petPicPresent.upLoadPetPic(files.get(0));
            }
        }

        @Override
        public void onFail() {
            ToastUtils.showShort("压缩图片失败");
        }
    }

    /**
     * 点击出生日期回调
     */
    private void onDateSelected(Date date, final View v) {
        try {
            // Produces the birthday string in `yyyy-MM-dd` form. That same text is later sent
            // unchanged as the birthday on save.
            SimpleDateFormat timepickerFormat = new SimpleDateFormat("yyyy-MM-dd");
            String customTime = timepickerFormat.format(date);
            dayNameTv.setText(customTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 宠物种类选择回调
     */
    private void onPetKindSelected(int options, String options2) {
        // `options` indexes `petKinds`, which works because `petKindNames` was built in the same
        // order. Picking a different kind clears the breed id and text, since the old breed
        // belongs to the previous kind. Re-picking the same kind returns early and keeps the
        // breed.
        String tempId = petKinds.get(options).getPetClassId();
        if (TextUtils.isEmpty(petClassId)) {
            petClassId = tempId;
            kindNameTv.setText(petKinds.get(options).getClassName());
        } else {
            if (petClassId.equals(tempId)) return;
            petClassId = tempId;
            kindNameTv.setText(petKinds.get(options).getClassName());
            petBreedId = "";
            breedNameTv.setText("");
        }
    }

    /**
     * 获取宠物种类信息，并弹出选择框
     */
    private void loadPetKindsAndPick() {
        // First click: starts the request and returns, and `showPetKind` opens the picker once
        // data arrives. If that list came back empty, `petKindNames` stays null, so the next click
        // fetches again.
        if (petKindNames == null) {
            showLoadingDialog("获取种类数据...");
            petKindPresent.getPetClassList();
            return;
        }
        showKindPicker();
    }

    /**
     * 显示宠物种类
     */
    private void showKindPicker() {
        // Skipped when the activity is finishing, because the kind list can arrive after the user
        // has left.
        if (!isFinishing()) {
            PickViewUtils.getPetClassPicker(this, petKindNames, (options1, option2Str)
                    -> onPetKindSelected(options1, option2Str)).show();
        }
    }

    /**
     * 提交保存
     */
    private void validateInput() {
        // The nickname, kind and birthday are required, while breed and weight are optional. A
        // name made only of spaces is rejected by the trim check. The kind and date fields count
        // as unset while they still show the "请选择" placeholder text.
        if (TextUtils.isEmpty(nameEt.getText()) || TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入宝贝昵称");
            return;
        }
        if (TextUtils.isEmpty(kindNameTv.getText()) || TextUtils.equals(kindNameTv.getText().toString(), "请选择")) {
            ToastUtils.showShort("请选择宠物种类");
            return;
        }
        if (TextUtils.isEmpty(dayNameTv.getText()) || TextUtils.equals(dayNameTv.getText().toString(), "请选择")) {
            ToastUtils.showShort("请选择出生日期");
            return;
        }
        submitPet();
    }

    // Empty until a breed is picked or loaded. Changing the kind resets it to empty, and it is
    // sent as-is on save.
    private String petBreedId = "";

    private void submitPet() {
        showLoading();
        PetInfoBean mPet = new PetInfoBean();
        mPet.setHeadImageUrl(headImageUrl);
        mPet.setNickName(nameEt.getText().toString());
        mPet.setPetClassId(petClassId);
        mPet.setPetClassName(kindNameTv.getText() + "");
        // Radio index 0 maps to gender 2 and any other index to 1. Sterilization is inverted the
        // same way: index 0 sends 1. `getPetDetail` applies the reverse mapping, so a saved pet
        // reloads with the same selections.
        mPet.setGender(sexGroup.getSelectId() == 0 ? 2 : 1);
        mPet.setBirthday(dayNameTv.getText() + "");
        mPet.setPetBreedId(petBreedId);
        mPet.setPetBreedName(breedNameTv.getText() + "");
        mPet.setSterilizationStatus(sterGroup.getSelectId() == 0 ? 1 : 0);
        String weStr = weightNameEt.getText() + "";
        float weight = 0;
        if (!TextUtils.isEmpty(weStr)) {
            // Text starting with "-" or "." is rejected before parsing. Text that still fails to
            // parse leaves `weight` at 0.
            if (weStr.startsWith("-") || weStr.startsWith(".")) {
                ToastUtils.showShort("体重输入不合法");
                return;
            }
            try {
                weight = Float.parseFloat(weStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The typed value is multiplied by 1000 before sending, so "2.5" becomes 2500.0. An
            // empty field sends 0.
            mPet.setWeight(weight * 1000);
        } else {
            mPet.setWeight(weight);
        }
        // Without a `petId` the pet is created, and otherwise it is updated. Both replies go
        // through `handleResult`.
        if (TextUtils.isEmpty(petId)) {
            petAddPresent.addPetRequest(mPet);
        } else {
            petEditPresent.editPetInfo(petId, mPet);
        }

    }

    @Override
    public void showTipsLl() {
        // `currentPosition` 1 selects tip variant 0 and 2 selects variant 1. Any other value
        // leaves the tips unchanged.
        if (currentPosition == 1) {
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 0);
        }
        if (currentPosition == 2) {
            HomeUtils.setPermisionText(this, titleTips, contentTips, tipsLl, 1);
        }
    }

    // Request code that ties the breed screen's result to this activity.
    public static final int PET_TO_BREED = 2901;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && null != data) {
            //品种
            if (PET_TO_BREED == requestCode) {
                // The breed id is taken whenever the result is OK, but the label is replaced only
                // when a non-empty name comes back.
                petBreedId = data.getExtras().getString("petBreedId");
                String petBreedNames = data.getExtras().getString("petBreedName");
                if (!TextUtils.isEmpty(petBreedNames)) {
                    breedNameTv.setText(petBreedNames);
                }
            }
        }
    }

    /**
     * 显示种类列表
     */
    @Override
    public void showPetKind(List<FindPetBean> list) {
        // A null or empty list shows a toast and leaves the cache null. Otherwise both cached
        // lists are rebuilt in list order, and the picker opens right away.
        if (list == null || list.isEmpty()) {
            ToastUtils.showShort("尚无宠物种类信息");
            return;
        }
        petKinds = list;
        petKindNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            petKindNames.add(list.get(i).getClassName());
        }
        showKindPicker();
    }

    /**
     * 品种信息更新
     */
    @Override
    public void showBreed(int status, String msg, String result) {
        //do Nothing
    }

    @Override
    public void addPet(int status, String msg,PetInfoBean data) {
        // Add and delete results, like the birthday result below, share `handleResult`.
        handleResult(status,msg);
    }

    @Override
    public void deletePet(int status, String msg) {
        handleResult(status,msg);
    }

    @Override
    public void showBirthDay(int status, String msg, String result) {
        handleResult(status,msg);
    }

    // These remaining contract callbacks are not used by this screen and do nothing.
    @Override
    public void showSterilization(int status, String msg, int result) {
    }

    @Override
    public void showPetSex(int status, String msg, int result) {
    }

    @Override
    public void setPetList(List<PetBean> bytes) {
        //do nothing
    }

    /**
     * 提示信息
     */
    private void handleResult(int status, String msg){
        // Status 0 counts as success: the screen shows the message, returns `RESULT_OK` to its
        // caller and closes. Any other status only shows the message, leaving the form open for
        // another try.
        if (status == 0) {
            ToastUtils.showShort(msg);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 显示宠物信息
     */
    @Override
    public void getPetDetail(PetInfoBean bean) {
        // Stores the ids and image URL as well as showing the text, so a save that changes nothing
        // sends the same class, breed and image back.
        headImageUrl=bean.getHeadImageUrl();
        GlideUtils.loadImageDefaultView(headImageUrl, photoImage, R.mipmap.pet_default);
        nameEt.setText(bean.getNickName());
        kindNameTv.setText(bean.getPetClassName());
        petClassId = bean.getPetClassId();
        sexGroup.setSelectNum(bean.getGender() == 1 ? 1 : 0);
        dayNameTv.setText(bean.getBirthday());
        breedNameTv.setText(bean.getPetBreedName());
        petBreedId = bean.getPetBreedId();
        sterGroup.setSelectNum(bean.getSterilizationStatus() == 0? 1 : 0);
        float weight = bean.getWeight();
        // A weight of 0 or less leaves the field empty. Otherwise the stored value is divided by
        // 1000, so 2500.0 shows as "2.5".
        if(weight>0){
            weightNameEt.setText(weight / 1000 + "");
        }
    }

    @Override
    public void setCoverCallback(boolean status, String msg) {
    }

    @Override
    public void showPetPic(UploadBean data) {
        // Keeps the previous image and URL when the upload returns an empty URL.
        if (!TextUtils.isEmpty(data.getUrl())) {
            headImageUrl =data.getUrl();
            GlideUtils.loadImageDefaultView(data.getUrl(), photoImage, R.mipmap.pet_default);
        }
    }


    @Override
    public void hideTipsLl() {
        tipsLl.setVisibility(View.GONE);
    }


}
