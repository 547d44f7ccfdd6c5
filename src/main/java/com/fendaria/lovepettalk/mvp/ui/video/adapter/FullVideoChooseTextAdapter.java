/*
 * Binds each episode as a title inside a bordered box. The playing item switches both the title
 * color and the stroke drawable to the primary variants, and every other item gets white for both.
 * The state comes only from item.isPlaying().
 */
package com.fendaria.lovepettalk.mvp.ui.video.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;

import java.util.List;

public class FullVideoChooseTextAdapter extends BaseQuickAdapter<LongVideoDetailBean.VideoListBean, BaseViewHolder> {

    public FullVideoChooseTextAdapter(@Nullable List<LongVideoDetailBean.VideoListBean> data) {
        super(R.layout.item_recycle_video_choose_text, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LongVideoDetailBean.VideoListBean item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.tv_title, item.getName());
        helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(item.isPlaying() ? R.color.color_00D6DC : R.color.white));
        // The background is set in both branches on every bind, so a recycled row never keeps a
        // previous row's border.
        helper.getView(R.id.bg).setBackground(ResourcesCompat.getDrawable(getContext().getResources(), item.isPlaying() ? R.drawable.shape_rect_stroke_primary : R.drawable.shape_rect_stroke_white, null));
    }
}
