/*
 * Binds doctor rows showing avatar, name, level, a video badge and a horizontal label list. A
 * single edit-mode flag, changed through setEditMode, decides whether every row shows a checkbox.
 * Checkbox clicks go to an optional CheckListener with the new checked state and the item's
 * current position.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.DoctorListBean;
import com.fendaria.lovepettalk.bean.LabelBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AttentionDorctorAdapter extends BaseQuickAdapter<DoctorListBean, BaseViewHolder> {
    /**
     * This one flag applies to all rows. Change it only through setEditMode so that the rows
     * rebind.
     */
    private boolean editMode = false;

    public AttentionDorctorAdapter(@Nullable List<DoctorListBean> data) {
        super(R.layout.item_recycle_attention_dorctor, data);

    }

    private CheckListener checkListener;

    /**
     * The position is looked up from the item at click time rather than captured at bind time, so
     * it stays right after inserts or removals. The adapter does not write the checked state back
     * to the bean; the listener must keep the bean in step.
     */
    private void onCheckBoxClick(CheckBox checkBox, DoctorListBean itemData, View view) {
        if (checkListener != null) {
            checkListener.onCheck(checkBox.isChecked(), getItemPosition(itemData));

        }

    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface CheckListener {
        void onCheck(boolean isChecked, int position);
    }

    public void setEditMode(boolean edit) {
        this.editMode = edit;
        // Rebinds every row so that all checkboxes show or hide together.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable DoctorListBean doctorListBean) {
        CheckBox checkBox = baseViewHolder.itemView.findViewById(R.id.checkbox);
        NiceImageView headeView = baseViewHolder.itemView.findViewById(R.id.riv_head);
        TextView nameView = baseViewHolder.itemView.findViewById(R.id.tv_name);
        TextView levelView = baseViewHolder.itemView.findViewById(R.id.tv_level);
        ImageView vedioView = baseViewHolder.itemView.findViewById(R.id.iv_video);
        RecyclerView labelView = baseViewHolder.itemView.findViewById(R.id.recycler_label);

        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
            // The checked state is reloaded from the bean on each bind, because a recycled row
            // still holds the previous item's state. Outside edit mode the box is only hidden, not
            // reset.
            checkBox.setChecked(doctorListBean.isChecked());
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The click handler is replaced on every bind so that it refers to the item now shown in
        // the row.
        checkBox.setOnClickListener(view -> onCheckBoxClick(checkBox, doctorListBean, view));

        GlideUtils.loadImageDefaultView(doctorListBean.getHeadImageUrl(), headeView, R.mipmap.ic_head_shape);
        nameView.setText(doctorListBean.getDoctorName());
        levelView.setText(doctorListBean.getDoctorLevelName());
        // Only the exact value 1 shows the video icon; any other value hides it.
        if (doctorListBean.getVideoEnabled() == 1) {
            vedioView.setVisibility(View.VISIBLE);
        } else {
            vedioView.setVisibility(View.GONE);
        }

        List<LabelBean> list = doctorListBean.getDoctorLabelList();
        // A new label adapter and layout manager are created on every bind.
        LabelListAdapter labelListAdapter = new LabelListAdapter(list);
        labelView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        labelView.setAdapter(labelListAdapter);
    }

}
