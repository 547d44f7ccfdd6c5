/*
 * Renders labels as check boxes whose checked state and text color come from each LabelBean's
 * flag. Clicking a box reports its new checked state and the label's index to the
 * LabelClickListener. The adapter does not write the state back into the bean, so the listener
 * must update the flag for the state to survive a rebind.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LabelBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InquiryLabelAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {
    public InquiryLabelAdapter(@Nullable List<LabelBean> data) {
        super(R.layout.item_recycle_inquiry_label, data);
    }

    /**
     * isChecked is read after the check box has toggled itself on click, so true means the label
     * has just been selected.
     */
    private void handleLabelClick(CheckBox tv_label, LabelBean item, View view) {
        if (listener != null) {
            listener.onLabelClick(tv_label.isChecked(), getItemPosition(item));
        }
    }

    public void setLabelClickListener(LabelClickListener listener) {
        this.listener = listener;
    }

    private LabelClickListener listener;
    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable LabelBean item) {
        CheckBox tv_label = holder.itemView.findViewById(R.id.cb_label);


        tv_label.setText(item.getLabelName());
        // Checked labels use color_282A33 and unchecked labels use color_4F5266. Both branches set
        // the checked state, so a recycled box never keeps an old state.
        if (item.isChecked()) {
            tv_label.setTextColor(getContext().getResources().getColor(R.color.color_282A33));
            tv_label.setChecked(true);
        } else {
            tv_label.setTextColor(getContext().getResources().getColor(R.color.color_4F5266));
            tv_label.setChecked(false);
        }

        tv_label.setOnClickListener(v -> handleLabelClick(tv_label, item, v));
    }

    public interface LabelClickListener {
        void onLabelClick(boolean isChecked, int position);
    }

}
