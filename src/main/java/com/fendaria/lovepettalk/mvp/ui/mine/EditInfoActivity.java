/*
 * Shows and edits the user's profile: head image, nickname, gender, birthday and area. initData
 * asks the presenter for the user details and the area tree. The presenter then calls
 * getUserDetatils to fill the text views, and showAreaList to fill the name lists that feed the
 * area picker. Each tap in onClick opens a dialog, a picker or the nickname screen, and a choice
 * there becomes a presenter modify call. The matching modify callback always toasts its message
 * but changes the view only when code is 0. A head image passes through picking, compression,
 * upload and modifyUserHead, and ends in modifyHeadImage.
 */
package com.fendaria.lovepettalk.mvp.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.utils.CompressUtil;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.PhotoDialog;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.PetUserApp;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AreaBean;
import com.fendaria.lovepettalk.bean.CityBean;
import com.fendaria.lovepettalk.bean.TreeCityBean;
import com.fendaria.lovepettalk.bean.UploadBean;
import com.fendaria.lovepettalk.bean.UserAreaBean;
import com.fendaria.lovepettalk.bean.UserBean;
import com.fendaria.lovepettalk.bean.UserDetailsBean;
import com.fendaria.lovepettalk.mvp.contract.MineContract;
import com.fendaria.lovepettalk.mvp.present.EditUserPresent;
import com.fendaria.lovepettalk.utils.HomeUtils;
import com.fendaria.lovepettalk.utils.PetCommonUtil;
import com.fendaria.lovepettalk.utils.PickViewUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;
import com.fendaria.lovepettalk.widget.ChooseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述：编辑资料
 */
@CreatePresenter(presenter = EditUserPresent.class)
public class EditInfoActivity extends BaseTActivity implements MineContract.UserDetailView {

    /**
     * Public so that CompressCallback, in the same package, can call upLoadHeadImg on it.
     */
    @PresenterVariable
    public EditUserPresent mPresent;
    /**
     * These view fields are assigned directly by EditInfoActivity_ViewBinding, so they must stay
     * visible to that class.
     */
    @BindView(R.id.niv_head)
    public NiceImageView nivHead;
    @BindView(R.id.tipsLl)
    public LinearLayout tipsLl;
    @BindView(R.id.tv_nick_name)
    public TextView tvNickName;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.titleTips)
    public TextView titleTips;
    @BindView(R.id.contentTips)
    public TextView contentTips;

    /**
     * Request code for the nickname editor, which is 20 in decimal; onActivityResult matches it
     * before reading the returned nickName extra.
     */
    public static final int NICK_NAME_CODE = 0X14;
    /**
     * 照片选择弹窗
     */
    private PhotoDialog photoDialog;
    /**
     * The dialog and picker instances are cached in fields, but the sex, birthday and area show
     * methods build a fresh one whenever the cached one is null or not currently showing.
     */
    private ChooseDialog chooseDialog;
    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;

    /**
     * 地区
     */
    private final List<String> provinceNames = new ArrayList<>();
    /**
     * These lists run in parallel. provinceNames.get(i) is province i, cityNames.get(i) holds its city
     * names, and districtNames.get(i).get(j) holds the district names of city j. treeCities keeps the
     * same order, so picker indexes can be mapped back to ids.
     */
    private final List<List<String>> cityNames = new ArrayList<>();
    private final List<List<List<String>>> districtNames = new ArrayList<>();
    /**
     * Filled by collectProvinces in the same order as the name lists. showAreaPicker refuses to
     * open while this list is empty, and it reads names and ids from it by picker index.
     */
    private final List<TreeCityBean> treeCities = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initStatusBar() {

        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true)
                .keyboardEnable(true).init();
    }

    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // The two requests are independent, but the area picker works only after the showAreaList
        // callback has arrived.
        mPresent.getUserDetial();
        mPresent.getAreaList(3,0);
    }

    /**
     * Fills the profile views from the details the presenter fetched.
     */
    @Override
    public void getUserDetatils(UserDetailsBean userBean) {
        // 头像
        GlideUtils.loadImageDefaultView(userBean.getHeadImageUrl(), nivHead, R.mipmap.icon_default_head);

        // 用户名
        tvNickName.setText(userBean.getNickName());
        // 性别
        if ("1".equals(userBean.getGender())) {
            tvSex.setText("男");
        } else if ("2".equals(userBean.getGender())) {
            tvSex.setText("女");
        } else {
            tvSex.setText("保密");
        }
        // 生日
        tvBirthday.setText(userBean.getBirthday());

        // 地区
        UserAreaBean userAreaBean = userBean.getUserArea();
        // With no area object, tvArea keeps whatever text it already had.
        if (userAreaBean!=null){
            // The three names are joined with no separator, so "A", "B" and "C" display as "ABC",
            // the same form that showAreaPicker builds.
            tvArea.setText(userAreaBean.getProvince()+userAreaBean.getCity()+userAreaBean.getArea());
        }
    }

    /**
     * Completes the head image chain. The message is toasted whatever the code, and the new URL is
     * applied only when code is 0.
     */
    @Override
    public void modifyHeadImage(int code, String msg, String headImageUrl) {
        ToastUtils.showShort(msg);
        //刷新头像
        if (code == 0) {
            GlideUtils.loadImageView(headImageUrl, nivHead);
            //更新单例
            UserBean mUserBean = PetUserApp.getUserBean();
            // The shared user bean is changed in place and then handed to updateUserBean. This
            // gives the app-wide copy the new URL before the IM profile is refreshed from it.
            mUserBean.headImageUrl = headImageUrl;
            PetUserApp.updateUserBean(mUserBean);
            //更新IM头像
            PetCommonUtil.setUserInfoToIM();
        }
    }

    /**
     * The area text is replaced only on success, so a failed update leaves the previously shown
     * area.
     */
    @Override
    public void modifyUserArea(int code, String msg, String area) {
        ToastUtils.showShort(msg);
        if (code==0){
            tvArea.setText(area);
        }
    }

    /**
     * Only code 0 changes the shown birthday; any other code just toasts msg.
     */
    @Override
    public void modifyUserBirthday(int code, String msg, String birthday) {
        ToastUtils.showShort(msg);
        if (code==0){
            tvBirthday.setText(birthday);
        }

    }

    /**
     * sex is the label chosen in showSexDialog, echoed back by the presenter and displayed on
     * success.
     */
    @Override
    public void modifyUserSex(int code, String msg, String sex) {
        ToastUtils.showShort(msg);
        if (code==0){
            tvSex.setText(sex);
        }

    }

    /**
     * collectProvinces also replaces treeCities with data, which keeps the ids aligned index by
     * index with the three name lists.
     */
    @Override
    public void showAreaList(List<TreeCityBean> data) {
        provinceNames.addAll(collectProvinces(data));
        cityNames.addAll(collectCities(data));
        districtNames.addAll(collectAreas(data));

    }

    /**
     * Second step of the head image chain. An empty or null URL stops it here without a toast.
     */
    @Override
    public void showUpload(UploadBean uploadBean) {
        //上传头像
        String headUrl = uploadBean.getUrl();
        if (!TextUtils.isEmpty(headUrl)) {
            mPresent.modifyUserHead(headUrl);
        }
    }

    /**
     * Shows the permission tip panel, passing 0 to setPermisionText when currentPosition is 1 and
     * 1 when it is 2; any other value leaves the panel unchanged.
     */
    @Override
    public void showTipsLl() {
        if (currentPosition==1){
            HomeUtils.setPermisionText(this,titleTips,contentTips,tipsLl,0);
        }
        if (currentPosition==2){
            HomeUtils.setPermisionText(this,titleTips,contentTips,tipsLl,1);
        }

    }
    @Override
    public void hideTipsLl() {
        tipsLl.setVisibility(View.GONE);
    }
    /**
     * Returns the province names in data order, and as a side effect resets treeCities to exactly
     * data.
     */
    private List<String> collectProvinces(List<TreeCityBean> data) {
        treeCities.clear();
        treeCities.addAll(data);
        List<String> names = new ArrayList<>();
        for (TreeCityBean provinceBean : data) {
            AreaBean areaBean = new AreaBean();
            areaBean.setName(provinceBean.getName());
            areaBean.setId(provinceBean.getId());
            names.add(provinceBean.getName());
        }
        return names;
    }

    /**
     * Builds one list of city names per province. For example, provinces P0 with cities C0 and C1
     * and P1 with city C2 give [[C0, C1], [C2]].
     */
    private List<List<String>> collectCities(List<TreeCityBean> data) {
        List<List<String>> names = new ArrayList<>();
        for (TreeCityBean provinceBean : data) {
            List<String> cities = new ArrayList<>();
            for (CityBean cityBean : provinceBean.getChildren()) {
                AreaBean areaBean = new AreaBean();
                areaBean.setName(cityBean.getName());
                areaBean.setId(cityBean.getId());
                cities.add(cityBean.getName());
            }
            names.add(cities);
        }

        return names;
    }

    /**
     * Third level of the tree: for each province there is a list per city, and each of those holds
     * the city's district names, so the result is indexed [province][city][district].
     */
    private List<List<List<String>>> collectAreas(List<TreeCityBean> data) {
        List<List<List<String>>> names = new ArrayList<>();
        for (TreeCityBean provinceBean : data) {
            List<List<String>> areas = new ArrayList<>();
            for (CityBean cityBean : provinceBean.getChildren()) {
                List<String> areaNames = new ArrayList<>();
                for (AreaBean areaBean : cityBean.getChildren()) {
                    AreaBean copyBean = new AreaBean();
                    copyBean.setName(areaBean.getName());
                    copyBean.setId(areaBean.getId());
                    areaNames.add(areaBean.getName());
                }
                areas.add(areaNames);
            }
            names.add(areas);
        }
        return names;
    }

    /**
     * Rapid repeat taps are dropped by isFastClick before the clicked view id is matched to its
     * action.
     */
    @OnClick({R.id.tv_birthday, R.id.tv_area, R.id.tv_sex, R.id.tv_nick_name, R.id.niv_head})
    @Override
    public void onClick(View view) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.niv_head) {
            showPhotoDialog();
        } else if (i == R.id.tv_nick_name) {
            // The nickname is edited in a separate screen, and the result comes back through
            // onActivityResult.
            startActivityForResult(new Intent(this, PersonalNameEditActivity.class), NICK_NAME_CODE);
        } else if (i == R.id.tv_sex) {
            showSexDialog();
        } else if (i == R.id.tv_birthday) {
            showBirthdayPicker();
        } else if (i == R.id.tv_area) {
            showAreaPicker();

        }
    }

    private void showAreaPicker() {
        // An empty tree means the area list has not arrived or came back empty, so a toast is
        // shown instead of a picker.
        if (treeCities.size() == 0) {
            ToastUtils.showShort("获取地区信息失败");
            return;
        }
        // A tap while a picker is already showing does nothing; otherwise a new picker is built
        // from the current lists.
        if (optionsPickerView == null || !optionsPickerView.isShowing()) {
            optionsPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                // The three picker indexes select from the parallel lists. For example, options 1,
                // 0 and 2 give provinceNames[1] + cityNames[1][0] + districtNames[1][0][2], and
                // the ids come from treeCities at the same indexes.
                String area = provinceNames.get(options1) + cityNames.get(options1).get(options2) +
                        districtNames.get(options1).get(options2).get(options3);

                //省 市 区 处理
                UserAreaBean userAreaBean = new UserAreaBean();
                userAreaBean.setProvince(treeCities.get(options1).getName());
                userAreaBean.setProvinceId(treeCities.get(options1).getId());
                userAreaBean.setCity(treeCities.get(options1).getChildren().get(options2).getName());
                userAreaBean.setCityId(treeCities.get(options1).getChildren().get(options2).getId());
                userAreaBean.setArea(treeCities.get(options1).getChildren().get(options2).getChildren().get(options3).getName());
                userAreaBean.setAreaId(treeCities.get(options1).getChildren().get(options2).getChildren().get(options3).getId());
                
                // The joined text travels with the request so that modifyUserArea can display it
                // when the update succeeds.
                mPresent.modifyUserRrea(userAreaBean,area);
            }).setCancelColor(getResources().getColor(R.color.color_gray_949499))
                    .setSubmitColor(getResources().getColor(R.color.color_orange_ff8840)).isDialog(true)
                    .build();
            PickViewUtils.setDialogFullScreen(optionsPickerView,optionsPickerView.getDialog());
            // The three-level lists link each province to its cities and each city to its
            // districts by index.
            optionsPickerView.setPicker(provinceNames, cityNames, districtNames);
            optionsPickerView.show();
        }
    }

    /**
     * The photo dialog is created once and reused. It allows a single picked image and sends it to
     * compressHeadImages.
     */
    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoDialog();
            photoDialog.setBaseActivity(this);
            photoDialog.setMaxImgCount(1);
            photoDialog.setMultiMode(false);
            photoDialog.setCallback(this::compressHeadImages);
        }
        photoDialog.show(getSupportFragmentManager());
    }

    /**
     * Receives an untyped list whose first element is cast to a String path. Compression starts
     * only if createOrExistsFile reports that the path exists or could be created, and
     * CompressCallback then uploads the first result.
     */
    private void compressHeadImages(List list) {
        if (FileUtils.createOrExistsFile((String) list.get(0))) {
            // 压缩一下图片
            CompressUtil compressUtil = new CompressUtil();
            compressUtil.compressImgs(this, list, new CompressCallback(this));
        }
    }

    /**
     * The buttons send 1, 2 or 0 with the matching label, and the label is later shown by
     * modifyUserSex on success.
     */
    private void showSexDialog() {
        if (chooseDialog == null || !chooseDialog.isShowing()) {
            chooseDialog = new ChooseDialog(this);
            chooseDialog.setContent("请选择性别", "男", "女", "保密");
            chooseDialog.setDialogClickListener(new ChooseDialog.DialogClickListener() {
                @Override
                public void onCancelClick() {
                    chooseDialog.dismiss();
                }

                @Override
                public void onOneClick(String content) {
                    mPresent.modifyUserSex(1, "男");
                    chooseDialog.dismiss();

                }

                @Override
                public void onTwoClick(String content) {
                    mPresent.modifyUserSex(2, "女");
                    chooseDialog.dismiss();

                }

                @Override
                public void onThreeClick(String content) {
                    mPresent.modifyUserSex(0, "保密");
                    chooseDialog.dismiss();
                }
            });
        }
        chooseDialog.show();
    }

    /**
     * The picker shows year, month and day only. Its range runs from 100 years before today up to
     * now, and it opens on today's date.
     */
    private void showBirthdayPicker() {
        if (timePickerView == null || !timePickerView.isShowing()) {

            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.YEAR,-100);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR,0);
            timePickerView = new TimePickerBuilder(this, timeSelectListener)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确认")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleBgColor(Color.WHITE)
                    .setTextColorOut(getResources().getColor(R.color.black50))
                    .setTextColorCenter(Color.BLACK)
                    .setCancelColor(getResources().getColor(R.color.color_gray_949499))
                    .setSubmitColor(getResources().getColor(R.color.color_orange_ff8840))
                    .setDate(endDate)
                    .setRangDate(startDate,Calendar.getInstance())
                    .isCenterLabel(false)
                    .isDialog(true).build();
            PickViewUtils.setDialogFullScreen(timePickerView,timePickerView.getDialog());
        }
        timePickerView.show();
    }


    /**
     * Formats the picked date as yyyy-MM-dd, for example 1990-05-03. Any exception is only logged,
     * and no request is sent in that case.
     */
    private final OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String modifyTime = dateFormat.format(date);
                mPresent.modifyUserBirthday(modifyTime);
            } catch (Exception e) {
                LogUtils.e(TAG, "onSaveSelectedDate:" + e.getMessage());
            }
        }
    };


    /**
     * Only an OK result with data for NICK_NAME_CODE is handled. The returned nickname is shown
     * directly, with no presenter call from here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == NICK_NAME_CODE && data != null) {
                String nickName = data.getStringExtra("nickName");
                tvNickName.setText(nickName);
            }
        }
    }
}
