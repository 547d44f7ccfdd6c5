/*
 * Binds each KnowledgeHealthBean to an item_health_ row, showing its healthy name and icon, and
 * passes R.mipmap.ic_default_list3 to GlideUtils as the default image. It sets no click listeners.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.KnowledgeHealthBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemHealthAdapter extends BaseQuickAdapter<KnowledgeHealthBean, BaseViewHolder> {
    public ItemHealthAdapter(@Nullable List<KnowledgeHealthBean> data) {
        super(R.layout.item_health_, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable KnowledgeHealthBean item) {
        helper.setText(R.id.tv_view_name, item.getHealthyName());
        // This is the same default resource that ItemClassicsListAdapter and ItemJinGangAdapter
        // pass for their images.
        GlideUtils.loadImageDefaultView(item.getHealthyIcon(), helper.getView(R.id.riv_img), R.mipmap.ic_default_list3);
    }
}
