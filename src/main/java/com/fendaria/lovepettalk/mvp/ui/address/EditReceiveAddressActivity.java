/*
 * Lets the user add a new shipping address or edit and delete an existing one, depending on the
 * "isEdit" extra. initViewsAndEvents reads the extras and, in edit mode, prefills the fields and
 * the region names and ids. initData asks the presenter for the region tree, and showAreaList
 * flattens it into the three parallel name lists the picker shows. A pick in the picker writes the
 * region names and ids into fields. Saving refreshes the contact fields through checkInput and
 * sends them all to the presenter, whose callbacks set the result and close the screen.
 */
package com.fendaria.lovepettalk.mvp.ui.address;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.fendaria.lib.base.mvp.annotations.CreatePresenter;
import com.fendaria.lib.base.mvp.annotations.PresenterVariable;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.dialog.dialogfragment.CustomDialogFragment;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.base.BaseTActivity;
import com.fendaria.lovepettalk.bean.AddressBean;
import com.fendaria.lovepettalk.bean.AreaBean;
import com.fendaria.lovepettalk.bean.CityBean;
import com.fendaria.lovepettalk.bean.TreeCityBean;
import com.fendaria.lovepettalk.mvp.contract.AddressContract;
import com.fendaria.lovepettalk.mvp.present.AddressMangerPresent;
import com.fendaria.lovepettalk.utils.PickViewUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑\新增收货地址页面
 */
@CreatePresenter(presenter = {
        AddressMangerPresent.class
})
public class EditReceiveAddressActivity extends BaseTActivity implements AddressContract.AddressManagerView {
    @BindView(R.id.edit_name)
    public EditText editName;
    @BindView(R.id.edit_phone)
    public EditText editPhone;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.iv_address)
    public ImageView ivAddress;
    @BindView(R.id.edit_detail_address)
    public EditText editDetailAddress;
    @BindView(R.id.iv_default)
    public ImageView ivDefault;
    @BindView(R.id.stv_delete)
    public SuperTextView stvDelete;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @PresenterVariable
    public AddressMangerPresent presenter;

    // Address passed in by the list screen under "addressBean"; it is only read in edit mode, and
    // may be null there.
    private AddressBean addressBean;
    private boolean isEdit;
    // Set by the list screen when it has no addresses yet, so a new first address starts out
    // marked as default.
    private boolean isOnly;
    // These three lists are parallel to treeCities: index i in each is the same province, [i][j]
    // the same city, and [i][j][k] the same district, so one set of picker indices reads names
    // here and ids from treeCities.
    private final List<String> provinceNames = new ArrayList<>();
    private final List<List<String>> cityNames = new ArrayList<>();
    private final List<List<List<String>>> areaNames = new ArrayList<>();
    private final List<TreeCityBean> treeCities = new ArrayList<>();
    private OptionsPickerView pickerView;
    private String contactName;
    private String contactMobile;
    private String  province ;  //省名称
    private String  provinceId ;//省id
    private String  city ;//市名称
    private String  cityId ;//市id
    private String  area  ;//区名称
    private String   areaId ;//区id
    private String   extAddress;
    // Always "1" or "0" after initViewsAndEvents, because updateDefaultIcon sets it on every path.
    private String   defaultStatus;    //1为默认地址,0为非默认地址
    private boolean isDefault;   //是否默认
    private String  addressId;


    /**
     * 获取editText数据 并校验
     */
    private boolean checkInput() {
        // Fields are re-read on each save, so the values sent are whatever is on screen at that
        // moment.
        contactName = editName.getText().toString().trim();
        contactMobile = editPhone.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        extAddress = editDetailAddress.getText().toString().trim();

        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showShort("请输入收货人姓名");
            return false;
        } else if (contactName.length() < 2 || contactName.length() > 5) {
            ToastUtils.showShort("收货人姓名需要在2-5个字之间");
            return false;
        } else if (TextUtils.isEmpty(contactMobile)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        } else if (!CommonUtil.isMoblie(contactMobile)) {
            ToastUtils.showShort("请输入正确格式的手机号");
            return false;
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort("请选择地区");
            return false;
        } else if (TextUtils.isEmpty(extAddress)) {
            ToastUtils.showShort("请输入详细地址");
            return false;
        } else if (extAddress.length() < 5 || extAddress.length() > 30) {
            ToastUtils.showShort("详细地址长度需要在5-30个字之间");
            return false;
        } else {
            return true;
        }
    }

    // Builds the saved address from the fields set by checkInput, onAreaPicked and
    // updateDefaultIcon, plus the id the server returned, so the caller gets it back without a
    // reload.
    private AddressBean buildAddressBean(String id) {
        AddressBean bean = new AddressBean();
        bean.setAddressId(id);
        bean.setContactName(contactName);
        bean.setContactMobile(contactMobile);
        bean.setArea(area);
        bean.setAreaId(areaId);
        bean.setCity(city);
        bean.setCityId(cityId);
        bean.setProvince(province);
        bean.setCityId(cityId);
        bean.setProvinceId(provinceId);
        bean.setDefaultStatus(defaultStatus);
        bean.setExtAddress(extAddress);
        return bean;
    }

    @Override
    public void initData() {
        // 获取省市区数据
        presenter.getAreaList(3,0);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            isOnly = getIntent().getBooleanExtra("isOnly", false);
            // In add mode the list screen sends no "addressBean", so this stays null.
            addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        }
    }

    private List<String> getProvinceNames(List<TreeCityBean> list) {
        // Keeps the full tree so onAreaPicked can look up ids by the same indices it uses for
        // names.
        treeCities.clear();
        treeCities.addAll(list);
        List<String> provinceNames = new ArrayList<>();
        AreaBean provinceBean;
        for (TreeCityBean provinceItem : list) {
            provinceBean = new AreaBean();
            provinceBean.setName(provinceItem.getName());
            provinceBean.setId(provinceItem.getId());
            provinceNames.add(provinceItem.getName());
        }
        return provinceNames;
    }

    private List<List<String>> getCityNames(List<TreeCityBean> list) {
        List<List<String>> cityNames = new ArrayList<>();
        for (TreeCityBean provinceItem : list) {
            List<CityBean> children = provinceItem.getChildren();
            List<String> itemCityNames = new ArrayList<>();
            AreaBean cityBean;
            // Builds one list of city names per province, in tree order, matching the picker's
            // second column.
            for (CityBean cityItem : children) {
                cityBean = new AreaBean();
                cityBean.setName(cityItem.getName());
                cityBean.setId(cityItem.getId());
                itemCityNames.add(cityItem.getName());
            }
            cityNames.add(itemCityNames);
        }
        return cityNames;
    }


    private List<List<List<String>>> getAreaNames(List<TreeCityBean> list) {
        List<List<List<String>>> areaNames = new ArrayList<>();
        AreaBean areaBean;
        for (TreeCityBean provinceItem : list) {
            List<CityBean> children = provinceItem.getChildren();
            List<List<String>> itemCityNames = new ArrayList<>();
            for (CityBean cityItem : children) {
                List<AreaBean> cityChildren = cityItem.getChildren();
                List<String> itemAreaNames = new ArrayList<>();
                // Builds the district names for each city of each province, in tree order,
                // matching the picker's third column.
                for (AreaBean areaItem : cityChildren) {
                    areaBean = new AreaBean();
                    areaBean.setName(areaItem.getName());
                    areaBean.setId(areaItem.getId());

                    itemAreaNames.add(areaItem.getName());
                }
                itemCityNames.add(itemAreaNames);
            }
            areaNames.add(itemCityNames);
        }
        return areaNames;
    }

    private void onAreaPicked(int options1, int options2, int options3, View v) {
        try {
            // The display text is built before any field changes, so an index that is out of range
            // in the name lists throws and leaves the old selection untouched. For example,
            // options 0, 1, 2 give provinceNames[0] + " " + cityNames[0][1] + " " +
            // areaNames[0][1][2].
            String tx = provinceNames.get(options1)
                    + " " + cityNames.get(options1).get(options2)
                    + " " + areaNames.get(options1).get(options2).get(options3);
            province =  provinceNames.get(options1);
            // Ids come from treeCities at the same indices, which works because the name lists
            // were built from the same list in the same order.
            provinceId = treeCities.get(options1).getId();
            city =     cityNames.get(options1).get(options2);
            cityId = treeCities.get(options1).getChildren().get(options2).getId();
            area = areaNames.get(options1).get(options2).get(options3);
            areaId = treeCities.get(options1).getChildren().get(options2).getChildren().get(options3).getId();
            tvAddress.setTextColor(getResources().getColor(R.color.black));
            tvAddress.setText(tx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeleteConfirmed(CustomDialogFragment dialogFragment, View view) {
        dialogFragment.dismissDialogFragment();
        // addressId is only set in edit mode, which is the only mode where the delete button is
        // visible.
        presenter.removeAddress(addressId);
    }

    // Keeps the icon and the "1"/"0" value sent to the server in step with isDefault.
    private void updateDefaultIcon() {
        if (isDefault) {
            ivDefault.setImageResource(R.mipmap.icon_open);
            defaultStatus = "1";
        } else {
            ivDefault.setImageResource(R.mipmap.icon_close);
            defaultStatus = "0";
        }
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

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewsAndEvents(Bundle savedInstanceState) {
        readIntentExtras();
        if (isEdit) {
            tvTitle.setText("编辑地址");
            stvDelete.setVisibility(View.VISIBLE);
            if (addressBean != null) {
                editName.setText(addressBean.getContactName());
                editPhone.setText(addressBean.getContactMobile());
                // The prefilled text joins the names with no spaces, while a new pick in
                // onAreaPicked separates them with spaces.
                tvAddress.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea());
                tvAddress.setTextColor(getResources().getColor(R.color.color_black_text));
                editDetailAddress.setText(addressBean.getExtAddress());
                // Only the exact string "1" counts as default; any other value, or null, gives
                // false.
                isDefault = "1".equals(addressBean.getDefaultStatus());
                this.province =  addressBean.getProvince();
                this.provinceId = addressBean.getProvinceId();
                this.city =   addressBean.getCity();
                this.cityId = addressBean.getCityId();
                this.area =   addressBean.getArea();
                this.areaId = addressBean.getAreaId();
                this.addressId = addressBean.getAddressId();
            }
        } else {
            tvTitle.setText("新增地址");
            stvDelete.setVisibility(View.GONE);
            if (isOnly) {
                // A first address is forced to default; the user can still toggle it off with
                // iv_default.
                isDefault = true;
            }
        }
        // Runs in both modes, so defaultStatus is never left null before a save.
        updateDefaultIcon();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.iv_default, R.id.tv_address, R.id.iv_address, R.id.stv_delete})
    @Override
    public void onClick(View v) {
        // A click that CommonUtil.isFastClick reports as too quick after the last one is dropped,
        // which keeps double taps from sending two save or delete requests.
        if (CommonUtil.isFastClick(500L)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right) {
            if (checkInput()) {
                //请求数据
                HashMap<String, String> paramHashMap = new HashMap<>();
                paramHashMap.put("contactName", contactName);
                paramHashMap.put("contactMobile", contactMobile);
                paramHashMap.put("province", province);
                paramHashMap.put("provinceId", provinceId);
                paramHashMap.put("city", city);
                paramHashMap.put("cityId", cityId);
                paramHashMap.put("area", area);
                paramHashMap.put("areaId", areaId);
                paramHashMap.put("extAddress", extAddress);
                paramHashMap.put("defaultStatus",defaultStatus);
                // Edit sends the extra "addressId" key so the server knows which record to update;
                // add omits it and gets a new id back in showAddAddress.
                if (isEdit) {
                    paramHashMap.put("addressId", addressId);
                    presenter.editAddress(paramHashMap);
                } else {
                    presenter.addAddress(paramHashMap);
                }
            }
        } else if (id == R.id.iv_default) {
            isDefault = !isDefault;
            updateDefaultIcon();
        } else if (id == R.id.tv_address || id == R.id.iv_address) {
            // Hides the keyboard first so it does not cover the picker dialog.
            hideSoftKeyBoard();
            showAreaPicker();
        } else if (id == R.id.stv_delete) {
            showDeleteDialog();
        }
    }

    @Override
    public void showAddAddress(String addressId) {
        ToastUtils.showShort("添加地址成功");
        Intent intent = new Intent();
        AddressBean addressBean = buildAddressBean(addressId);
        // Returns the new address under "address", the same key the list screen uses when it
        // returns a picked address.
        intent.putExtra("address",addressBean);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void showAreaList(List<TreeCityBean> list) {
        // Appends to the lists rather than replacing them, so they are expected to be filled once
        // per screen.
        provinceNames.addAll(getProvinceNames(list));
        cityNames.addAll(getCityNames(list));
        areaNames.addAll(getAreaNames(list));
    }

    @Override
    public void showEditAddress(int code, String msg) {
        ToastUtils.showShort(msg);
        // A code of 0 means success: the caller gets RESULT_OK and reloads its list; any other
        // code only shows the message and keeps the screen open.
        if (code == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showRemoveAddress(int code, String msg) {
        ToastUtils.showShort(msg);
        if (code == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_receive_address;
    }

    /**
     * 选择地址
     */
    private void showAreaPicker() {
        // The tree is empty when the region request has not returned or has failed, so there is
        // nothing to pick from.
        if(treeCities.size() == 0){
            ToastUtils.showShort("获取地区信息失败");
            return;
        }
        // A new picker is built only when none exists or the last one is closed, so a second tap
        // does not stack a second dialog; each new one is reloaded from the current lists.
        if (pickerView == null || !pickerView.isShowing()) {
            pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                onAreaPicked(options1, options2, options3, v);
            })
                    .setCancelColor(getResources().getColor(R.color.color_gray_949499))
                    .isDialog(true)
                    .setSubmitColor(getResources().getColor(R.color.color_orange_ff8840))
                    .build();
            PickViewUtils.setDialogFullScreen(pickerView, pickerView.getDialog());
            pickerView.setPicker(provinceNames,cityNames,areaNames);
            pickerView.show();
        }
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog() {
        // Cancel only dismisses the dialog; the delete request is sent only after the OK button is
        // pressed.
        CustomDialogFragment dialogFragment = CustomDialogFragment.create(getSupportFragmentManager());
        dialogFragment.setContent("确定要删除该地址吗？")
                .setOkContent("删除")
                .setCancelContent("取消")
                .setCancelListener(v -> {
                    dialogFragment.dismissDialogFragment();
                })
                .setOkListener(v -> {
                    onDeleteConfirmed(dialogFragment, v);
                })
                .show();
    }
}
