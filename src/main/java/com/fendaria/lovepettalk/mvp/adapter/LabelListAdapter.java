/*
 * Displays each LabelBean's label name as a row inflated from item_recycle_label_list.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LabelBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LabelListAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {

    public LabelListAdapter(@Nullable List<LabelBean> data) {
        super(R.layout.item_recycle_label_list,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LabelBean item) {
        // A null item leaves the row's text as it was from any earlier binding.
        if(item!=null){
            helper.setText(R.id.tv_label,item.getLabelName());
        }
    }
}
