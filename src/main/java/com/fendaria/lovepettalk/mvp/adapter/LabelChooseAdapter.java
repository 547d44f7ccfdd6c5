/*
 * Shows label names as a single-choice list: the row at selectedPosition is drawn with an orange
 * background and text, and every other row in gray. Changing the selection redraws just the old
 * row and the new row.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LabelBean;

import java.util.List;

public class LabelChooseAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {

    /**
     * -1 means no row is selected, since no item position matches it.
     */
    private int selectedPosition=-1;

    public LabelChooseAdapter(List<LabelBean> data,int selectedPosition) {
        super(R.layout.recycle_item_choose_label,data);
        this.selectedPosition = selectedPosition;
    }

    /**
     * Returns early when the position is unchanged. The rows are only marked for redraw here and
     * rebind on a later layout pass, by which time the field holds the new value.
     */
    public void setSelectedPosition(int selectedPosition) {
        if(selectedPosition==this.selectedPosition){
            return;
        }
        notifyItemChanged(this.selectedPosition);
        notifyItemChanged(selectedPosition);
        this.selectedPosition = selectedPosition;

    }

    @Override
    public void convert(BaseViewHolder helper, LabelBean item) {
        TextView labelView = helper.getView(R.id.tv_label);
        labelView.setText(item.getLabelName());
        // Compares the item's index in the data list with selectedPosition.
        if(getItemPosition(item)==selectedPosition){
            labelView.setBackgroundResource(R.drawable.shape_rect_orange_fff4e5_4r);
            labelView.setTextColor(getContext().getResources().getColor(R.color.color_orange_ff8840));
        }else{
            labelView.setBackgroundResource(R.drawable.shape_rect_gray_fafafa_4r);
            labelView.setTextColor(getContext().getResources().getColor(R.color.color_gray_ff636366));
        }
    }
}
