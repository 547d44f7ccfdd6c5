/*
 * Shows the user's pets as selectable cards, each with an avatar, a nickname and a gender icon.
 * The card at selectedPosition gets a highlighted background, and an empty item renders a default
 * placeholder card instead. setSelectedPosition toggles: choosing the selected index again clears
 * the selection to -1, while any other valid index moves the highlight there. addPetSelectFirst
 * resets the selection to index 0.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.PetBean;

import java.util.List;

public class InquiryCommitPetAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {
    private List<PetBean> pets;
    /**
     * Starts at 0 so the first pet is selected by default; -1 means no pet is selected.
     */
    public int selectedPosition = 0;

    public InquiryCommitPetAdapter(List<PetBean> pets) {
        super(R.layout.recycle_item_inquiry_commit_pet, pets);
        this.pets = pets;
    }

    /**
     * 默认选中第一个宠物
     */
    public void addPetSelectFirst() {
        // The old row is refreshed unless it was -1, then row 0 is redrawn with the highlight.
        int oldPosition = selectedPosition;
        selectedPosition = 0;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        //超出列表范围不触发选中
        if (selectedPosition >= pets.size()) {
            return;
        }

        //原有的位置取消
        if (selectedPosition == this.selectedPosition) {
            //选中事件被消费
            this.selectedPosition = -1;
            // Example: if 1 is selected, tapping 1 stores -1 and redraws row 1 without the
            // highlight.
            notifyItemChanged(selectedPosition);
        } else {
            // Example: if 0 is selected, tapping 2 refreshes rows 0 and 2 and then stores 2. Both
            // rows bind afterwards and read 2.
            notifyItemChanged(this.selectedPosition);
            notifyItemChanged(selectedPosition);
            this.selectedPosition = selectedPosition;
        }

    }

    @Override
    public void convert(BaseViewHolder holder, PetBean item) {
        if (!EmptyUtils.isEmpty(item)) {
            holder.getView(R.id.csl_pet).setVisibility(View.VISIBLE);
            holder.getView(R.id.csl_default_pet).setVisibility(View.GONE);
            ImageView iv_pet = holder.getView(R.id.iv_pet);
            iv_pet.setVisibility(View.VISIBLE);
            GlideUtils.loadImageDefaultView(item.getHeadImageUrl(), iv_pet, R.mipmap.pet_default_head);
            TextView tv_pet_name = holder.getView(R.id.tv_name);
            tv_pet_name.setText(item.getNickName());
            // Gender "1" picks the male icon; any other value, null included, picks the female
            // icon. Bounds must be set because setCompoundDrawables draws a drawable only after
            // setBounds has been called on it.
            Drawable drawable = getContext().getResources().getDrawable("1".equals(item.getGender()) ? R.mipmap.pet_male : R.mipmap.pet_female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_pet_name.setCompoundDrawables(null, null, drawable, null);

            // The highlight compares the item's index in the data with selectedPosition.
            if (getItemPosition(item) == selectedPosition) {
                holder.getView(R.id.csl_pet).setBackgroundResource(R.mipmap.inquiry_commit_pet_selected);
            } else {
                holder.getView(R.id.csl_pet).setBackgroundResource(R.drawable.shape_rect_gray_f9fafa_12r);
            }
        } else {
            //空数据显示默认样式
            holder.getView(R.id.csl_pet).setVisibility(View.GONE);
            holder.getView(R.id.csl_default_pet).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_pet).setVisibility(View.GONE);
        }

    }
}
