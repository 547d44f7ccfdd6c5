/*
 * Shows filter options as a single-choice list. Each row names its option and shows a tick when
 * the option's checked flag is set. setCheckedData clears every flag, sets only the given index
 * and redraws the whole list.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.ScreenBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InquiryScreenAdapter extends BaseQuickAdapter<ScreenBean, BaseViewHolder> {
    public InquiryScreenAdapter(@Nullable List<ScreenBean> data) {
        super(R.layout.item_recycle_inquiry_screen, data);
    }

    /**
     * position must be a valid index; for example, with 4 options, setCheckedData(2) leaves only
     * index 2 checked.
     */
    public void setCheckedData(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(false);
        }
        getData().get(position).setChecked(true);
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable ScreenBean item) {
        TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
        ImageView iv_choosed = holder.itemView.findViewById(R.id.iv_choosed);

        // The tick's visibility alone shows the selected state, since both branches set the same
        // text color.
        if (item.isChecked()) {
            tv_content.setTextColor(getContext().getResources().getColor(R.color.color_282A33));
            iv_choosed.setVisibility(View.VISIBLE);
        } else {
            tv_content.setTextColor(getContext().getResources().getColor(R.color.color_282A33));
            iv_choosed.setVisibility(View.GONE);
        }


        tv_content.setText(item.getName());

    }
}
