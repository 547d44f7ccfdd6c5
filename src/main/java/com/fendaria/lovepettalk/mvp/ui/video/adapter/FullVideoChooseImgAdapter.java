/*
 * Binds each episode to a thumbnail row with its title. The playing item gets a highlighted title
 * color and two play overlays; the other rows get a white title and hidden overlays. Rows rebind
 * only from isPlaying(), so the caller must set the flags and notify the adapter.
 */
package com.fendaria.lovepettalk.mvp.ui.video.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;

import java.util.List;

public class FullVideoChooseImgAdapter extends BaseQuickAdapter<LongVideoDetailBean.VideoListBean, BaseViewHolder> {

    public FullVideoChooseImgAdapter(@Nullable List<LongVideoDetailBean.VideoListBean> data) {
        super(R.layout.item_recycle_video_choose_img, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LongVideoDetailBean.VideoListBean item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.tv_title, item.getName());
        // R.mipmap.ic_default_list3 is passed as the default image for the thumbnail.
        GlideUtils.loadImageDefaultView(item.getImage(), (ImageView) helper.getView(R.id.niv_video), R.mipmap.ic_default_list3);

        helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(item.isPlaying() ? R.color.color_00d6dc : R.color.white));

        // Both overlays follow the same flag, so they always show or hide together, and recycled
        // rows are reset on every bind.
        helper.setVisible(R.id.iv_play_bg, item.isPlaying());
        helper.setVisible(R.id.iv_play, item.isPlaying());
    }
}
