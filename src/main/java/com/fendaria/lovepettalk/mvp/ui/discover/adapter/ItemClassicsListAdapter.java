/*
 * Binds one album of a column to an item_knowledge_classics_list row; ItemClassicsAdapter uses
 * these rows as the nested list inside its cards. Taps on the rows are handled there through
 * setOnItemClickListener.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.KnowledgeClassicsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemClassicsListAdapter extends BaseQuickAdapter<KnowledgeClassicsBean.ColumnListDTO.AlbumListDTO, BaseViewHolder> {

    public ItemClassicsListAdapter(@Nullable List<KnowledgeClassicsBean.ColumnListDTO.AlbumListDTO> data) {
        super(R.layout.item_knowledge_classics_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable KnowledgeClassicsBean.ColumnListDTO.AlbumListDTO item) {
        // Content text is hidden when it is null or empty, and the title has no such check. The
        // image gets ic_default_list3 as the default resource passed to GlideUtils.
        helper.setText(R.id.tv_name, item.getRecommendPositionTitle())
                .setText(R.id.tv_content, item.getRecommendPositionContent())
                .setGone(R.id.tv_content, TextUtils.isEmpty(item.getRecommendPositionContent()));
        GlideUtils.loadImageDefaultView(item.getRecommendPositionImageUrl(), helper.getView(R.id.riv_img), R.mipmap.ic_default_list3);
    }
}
