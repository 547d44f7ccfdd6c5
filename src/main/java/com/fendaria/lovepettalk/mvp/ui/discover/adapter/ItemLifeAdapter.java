/*
 * Binds each AlbumBean to an item_knowledge_life card showing a title, optional content and a
 * cover image. ItemLifeListAdapter builds these AlbumBeans from a column's albums, shows this
 * adapter in a horizontal list and handles its taps.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.AlbumBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ItemLifeAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder> {
    public ItemLifeAdapter(@Nullable List<AlbumBean> data) {
        super(R.layout.item_knowledge_life, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable AlbumBean item) {
        // Content is hidden for null or empty text. The image uses ic_default_list8 as its
        // default, where the vertical classics rows use ic_default_list3.
        helper.setText(R.id.tv_life_name, item.getRecommendPositionTitle())
                .setText(R.id.tv_life_content, item.getRecommendPositionContent())
                .setGone(R.id.tv_life_content, TextUtils.isEmpty(item.getRecommendPositionContent()));
        GlideUtils.loadImageDefaultView(item.getRecommendPositionImageUrl(), helper.getView(R.id.riv_img), R.mipmap.ic_default_list8);
    }
}
