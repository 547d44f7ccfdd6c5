/*
 * Renders each hot search word as a list row with a numbered rank badge. The badge number is the
 * item's index plus one, and its background marks the top three ranks with red, orange and yellow
 * shapes and every later rank with gray.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.HotWordBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotSearchAdapter extends BaseQuickAdapter<HotWordBean, BaseViewHolder> {

    public HotSearchAdapter(@Nullable List<HotWordBean> data) {
        super(R.layout.item_recycle_hot_search, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HotWordBean item) {
        TextView tv_hot_tag = helper.itemView.findViewById(R.id.tv_hot_tag);
        TextView tv_hot_txt = helper.itemView.findViewById(R.id.tv_hot_txt);
        // The index drives both the colour and the number; for example the item at index 2 gets a
        // yellow badge reading "3".
        int position = getItemPosition(item);
        if (position == 0) {
            tv_hot_tag.setBackgroundResource(R.drawable.shape_solid_red_ret_4r);
        } else if (position == 1) {
            tv_hot_tag.setBackgroundResource(R.drawable.shape_solid_orange_ret_4r);
        } else if (position == 2) {
            tv_hot_tag.setBackgroundResource(R.drawable.shape_solid_yellow_ret_4r);
        } else {
            tv_hot_tag.setBackgroundResource(R.drawable.shape_solid_gray_ret_4r);
        }
        tv_hot_tag.setText(position + 1 + "");
        tv_hot_txt.setText(item.getWord());
    }
}
