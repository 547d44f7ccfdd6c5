/*
 * Bottom-sheet form for adding a pet: nickname, class, birthday and sex. The constructor takes the
 * pet class list and a listener. convertView turns the list into picker labels, and the click
 * handlers open class and date pickers that fill the text views. submitForm checks the fields and
 * builds a PetInfoBean for the listener. Only the class picker sets petClassId, by reading petList
 * at the chosen index, so classNames and petList must stay in the same order.
 */
package com.fendaria.lovepettalk.widget;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.fendaria.lib.utils.CommonUtil;
import com.fendaria.lib.widget.dialog.dialogfragment.BaseDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.BottomDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.ViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.FindPetBean;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.utils.PickViewUtils;
import com.fendaria.lovepettalk.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @describe :添加宠物对话框
 */
public class AddPetDialog extends BottomDialogFragment {

    private static final String TAG = "AddPetDialog";

    /**
     * Source for the class picker. The labels in classNames and the ids read in onPetClassSelected
     * share this list's indexes.
     */
    private List<FindPetBean> petList = new ArrayList<>();

    private List<String> classNames = new ArrayList<>();

    private String petClassId;

    private AddPetListener listener;

    /**
     * Rebuilds classNames from petList each time the view is bound. With an empty petList, the
     * earlier labels (none at first) are kept.
     */
    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        super.convertView(holder, dialog);
        if (!petList.isEmpty()) {
            classNames = new ArrayList<>();
            for (int i = 0; i < petList.size(); i++) {
                classNames.add(petList.get(i).getClassName());
            }
        }
    }

    @OnClick({R.id.cancelView, R.id.sureView, R.id.petClassEditView, R.id.petAgeView})
    public void onClick(View view) {
        // Clicks that CommonUtil.isFastClick flags are dropped, so repeated taps do not open
        // several pickers or submit twice.
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.cancelView:
                dismissDialog();
                break;
            case R.id.sureView:
                submitForm();
                break;
            case R.id.petClassEditView:
                if (!getActivity().isFinishing()) {
                    // The picker gives back the chosen index, and onPetClassSelected uses it to
                    // look up petList.
                    PickViewUtils.getPetClassPicker(getActivity()
                            , classNames
                            , (option1, string) -> onPetClassSelected(option1, string))
                            .show(petClassView);
                }
                break;
            case R.id.petAgeView:
                if (!getActivity().isFinishing()) {
                    // The chosen date is written into petAgeView, and that text later becomes the
                    // birthday.
                    PickViewUtils.getPvTime(getActivity()
                            , (date, view1) -> onDateSelected(date, view1))
                            .show(petAgeView);
                }

                break;
        }
    }


    /**
     * Checks three things in order: a non-blank nickname, a pet class, and a birthday. The "请选择"
     * placeholder counts as unselected. The first failure shows a toast. On success the bean goes
     * to the listener, and the dialog stays open; with no listener set, the dialog is dismissed.
     */
    private void submitForm() {
        if (TextUtils.isEmpty(petNickEditView.getText()) || TextUtils.isEmpty(petNickEditView.getText().toString().trim())) {
            ToastUtils.showShort("请输入宝贝昵称");
        } else if (TextUtils.isEmpty(petClassView.getText()) || TextUtils.equals(petClassView.getText().toString(), "请选择")) {
            ToastUtils.showShort("请选择宠物种类");
        } else if (TextUtils.isEmpty(petAgeView.getText()) || TextUtils.equals(petAgeView.getText().toString(), "请选择")) {
            ToastUtils.showShort("请选择出生日期");
        } else {
            PetInfoBean petInfo = new PetInfoBean();
            // The fields go into the bean as shown. The nickname was checked after trimming, but
            // it is stored untrimmed.
            petInfo.setNickName(petNickEditView.getText() + "");
            petInfo.setPetClassId(petClassId);
            petInfo.setPetClassName(petClassView.getText() + "");
            petInfo.setBirthday(petAgeView.getText() + "");
            // A selection id of 0 maps to gender 1, and any other id maps to 2.
            petInfo.setGender(sexGroup.getSelectId() == 0 ? 1 : 2);
            if (listener != null) {
                listener.submitPetInfo(petInfo);
            } else {
                dismissDialog();
            }
        }
    }


    /**
     * option1 indexes petList directly, so it relies on classNames having been built from the same
     * list in the same order.
     */
    private void onPetClassSelected(int option1, String string) {
        petClassId = petList.get(option1).getPetClassId();
        Log.e(TAG, "content: " + string);
        petClassView.setText(string);
    }

    private void onDateSelected(Date date, View view1) {
        // Uses the default locale and time zone. For example, picking March 5, 2020 gives
        // "2020-03-05".
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
        Log.e(TAG, "dateString: " + dateString);
        petAgeView.setText(dateString);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.add_pet_dialog;
    }

    /**
     * Filled from the add_pet_dialog layout by ButterKnife, like the other bound fields. Use it
     * only after the view is bound.
     */
    @BindView(R.id.sexGroup)
    public MyRadioGroup sexGroup;

    @BindView(R.id.petNickEditView)
    public AppCompatEditText petNickEditView;

    @BindView(R.id.petClassEditView)
    public TextView petClassView;

    @BindView(R.id.petAgeView)
    public TextView petAgeView;

    @BindView(R.id.cancelView)
    public SuperTextView cancelView;

    @BindView(R.id.sureView)
    public SuperTextView sureView;

    @BindView(R.id.petClassTab)
    public TextView petClassTab;

    @BindView(R.id.petNickTab)
    public TextView petNickTab;

    @BindView(R.id.petAgeTab)
    public TextView petAgeTab;


    @BindView(R.id.tabName)
    public TextView tabName;

    @BindView(R.id.tabMore)
    public ImageView tabMore;

    @BindView(R.id.tabMoreImg)
    public ImageView tabMoreImg;

    /**
     * Gets the checked bean. The dialog does not close itself on this path, so the implementer
     * decides when to dismiss it.
     */
    public interface AddPetListener {
        void submitPetInfo(PetInfoBean info);
    }

    /**
     * Keeps the given list by reference, so later changes to it show up in the next convertView.
     */
    public AddPetDialog(List<FindPetBean> petList, AddPetListener listener) {
        this.petList = petList;
        this.listener = listener;
    }

    /**
     * Used by the system when it recreates the fragment; petList stays empty and no listener is set.
     */
    public AddPetDialog() {
    }

    @BindView(R.id.petSexTab)
    public TextView petSexTab;

}
