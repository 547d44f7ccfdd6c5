/*
 * Fills each row of a menu list with an icon resource and a bold name taken from an IconBean.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.IconBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MineListAdapter extends BaseQuickAdapter<IconBean, BaseViewHolder> {

    public MineListAdapter(@Nullable List<IconBean> data) {
        super(R.layout.item_recycle_mine_list,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IconBean item) {
        ImageView iconView = helper.getView(R.id.iv_img);
        TextView tvMine = helper.getView(R.id.tv_mine);
        PetCommonUtil.setTextBold(tvMine);
        // item is dereferenced directly, so the data list must hold no null entries.
        iconView.setImageResource(item.getImgResourceId());
        tvMine.setText(item.getName());
    }
}
