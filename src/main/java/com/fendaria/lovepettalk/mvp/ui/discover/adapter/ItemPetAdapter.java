/*
 * Binds each AlbumBean to an item_knowledge_pet card showing a title, content, an update-info tag
 * and a cover image. It sets no click listeners.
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

public class ItemPetAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder> {
    public ItemPetAdapter(@Nullable List<AlbumBean> data) {
        super(R.layout.item_knowledge_pet, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable AlbumBean item) {
        // Content and tag are each hidden on their own when their text is null or empty, so a card
        // may show either, both or neither. For example, empty content with non-empty update info
        // shows only the tag.
        helper.setText(R.id.tv_pet_name, item.getRecommendPositionTitle())
                .setText(R.id.tv_pet_content, item.getRecommendPositionContent())
                .setGone(R.id.tv_pet_content, TextUtils.isEmpty(item.getRecommendPositionContent()))
                .setText(R.id.stv_tag, item.getRecommendUpdateInfo())
                .setGone(R.id.stv_tag, TextUtils.isEmpty(item.getRecommendUpdateInfo()));
        GlideUtils.loadImageDefaultView(item.getRecommendPositionImageUrl(), helper.getView(R.id.riv_img), R.mipmap.ic_default_list8);

    }
}
