/*
 * Full-screen, undimmed and non-cancellable bottom sheet listing a user's pets with an add entry.
 * The list is supplied with setPetList before the view is built, convertView hands that same list
 * object to a PetAdapter, and notifyPetList appends to it and refreshes, so both share one list.
 * Picking a pet sends its id and a summary line to the PetDialogListener and closes the sheet; the
 * add entry asks the listener to show its add dialog; the back button closes the sheet and
 * finishes the hosting activity.
 */
package com.fendaria.lovepettalk.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.lib.widget.dialog.dialogfragment.BaseDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.BottomDialogFragment;
import com.fendaria.lib.widget.dialog.dialogfragment.ViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.PetInfoBean;
import com.fendaria.lovepettalk.mvp.ui.speedy.adapter.PetAdapter;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物列表
 */
public class PetListDialog extends BottomDialogFragment {
    /**
     * Shared by reference with the adapter, so replacing it after convertView does not change what
     * the adapter shows.
     */
    private List<PetInfoBean> petList = new ArrayList<>();
    private PetAdapter adapter;

    private PetDialogListener listener;
    private View addPetView;
    private Group addGroup;

    public interface PetDialogListener {
        void petDialogCallback(String id, String name);

        void showAddPetDialog();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pet_list_dialog;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void setStyle() {
        setStyle(STYLE_NORMAL, R.style.BottomNoAnimationDialog);
    }

    @Override
    public int getHeight() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public float getDimAmount() {
        return 0.0f;
    }

    @Override
    public BottomDialogFragment setCancelOutside(boolean cancel) {
        // Whatever is passed, outside taps never cancel this dialog.
        return super.setCancelOutside(false);
    }

    private void onBackClick(View v) {
        dismissDialog();
        // The dialog's context is cast to Activity; the cast throws if it is anything else.
        Activity activity = (Activity) getContext();
        activity.finish();
    }

    private void onPetItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Without a listener a tap neither reports the pet nor closes the dialog.
        if (listener != null) {
            PetInfoBean item = (PetInfoBean) adapter.getItem(position);
            // Gender 1 is 公 and any other value is 母; e.g. nickname Lucky, class Poodle, gender 1,
            // age 2 gives "Lucky   Poodle   公   2" with three spaces between parts.
            String gender = 1 == item.getGender() ? "公" : "母";
            String content = item.getNickName() + "   " + item.getPetClassName() + "   " + gender + "   " + item.getAge();
            listener.petDialogCallback(item.getPetId(), content);
            dismissDialog();
        }
    }

    private void onAddPetClick(View v) {
        if (listener != null) {
            listener.showAddPetDialog();
        }
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        super.convertView(holder, dialog);
        RecyclerView mRecyclePet = holder.getView(R.id.petRecyclerView);
        adapter = new PetAdapter(R.layout.pet_items, petList);
        mRecyclePet.setAdapter(adapter);
        TextView mTvAdd = holder.getView(R.id.plusText);
        PetCommonUtil.setTextBold(mTvAdd);
        holder.getView(R.id.backButton).setOnClickListener(this::onBackClick);
        adapter.setOnItemClickListener(this::onPetItemClick);
        addPetView = holder.getView(R.id.addBgView);
        addPetView.setOnClickListener(this::onAddPetClick);

        addGroup = holder.getView(R.id.addGroupView);
        // The limit is checked when the view is built and again in notifyPetList.
        addGroup.setVisibility(petList.size() >= 10 ? View.GONE : View.VISIBLE);//最多添加10只宠物
    }

    public List<PetInfoBean> getPetList() {
        return petList;
    }

    public void setPetList(List<PetInfoBean> petList) {
        this.petList = petList;
    }

    public void notifyPetList(PetInfoBean addPet) {
        // Requires convertView to have run, since adapter and addGroup are set there; the add
        // entry hides once the count reaches 10, e.g. adding the tenth pet hides it.
        petList.add(addPet);
        adapter.notifyDataSetChanged();
        addGroup.setVisibility(petList.size() >= 10 ? View.GONE : View.VISIBLE);//最多添加10只宠物
    }

    public void setListener(PetDialogListener listener) {
        this.listener = listener;
    }

}
