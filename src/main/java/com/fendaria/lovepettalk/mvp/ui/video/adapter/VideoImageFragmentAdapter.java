/*
 * Binds rows for LongVideoListFragment's style-0 episode list: a rounded thumbnail, a title
 * colored by playing state, and two play overlays shown only for the playing item. It relies on
 * the caller setting isPlaying and notifying, as notifySelectVideo does.
 */
package com.fendaria.lovepettalk.mvp.ui.video.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoImageFragmentAdapter extends BaseQuickAdapter<LongVideoDetailBean.VideoListBean, BaseViewHolder> {

    public VideoImageFragmentAdapter(@Nullable List<LongVideoDetailBean.VideoListBean> data) {
        super(R.layout.item_recycle_long_video_image_fragment, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LongVideoDetailBean.VideoListBean item) {
        if (item == null) {
            return;
        }

        // Corner radius is 6 dp converted to pixels, with R.mipmap.ic_default_list8 passed as the
        // default image.
        GlideUtils.loadImageWithRound(getContext(),
                item.getImage(),
                R.mipmap.ic_default_list8,
                (ImageView) helper.getView(R.id.niv_video),
                ConvertUtils.dp2px(6));

        helper.setText(R.id.tv_title, item.getName());
        // The color is chosen on each bind, so a recycled row switches back when it is no longer
        // the playing item.
        helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(item.isPlaying() ? R.color.color_13BDC2 : R.color.color_282A33));

        helper.setVisible(R.id.iv_play_bg, item.isPlaying());
        helper.setVisible(R.id.iv_play, item.isPlaying());
    }

}
