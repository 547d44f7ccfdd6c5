/*
 * Binds each episode to a rounded thumbnail, a title and two play overlays. The playing item gets
 * a highlighted bold title and visible overlays; other items get the plain color, non-bold text
 * and hidden overlays.
 */
package com.fendaria.lovepettalk.mvp.ui.video.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LongVideoImageAdapter extends BaseQuickAdapter<LongVideoDetailBean.VideoListBean, BaseViewHolder> {

    public LongVideoImageAdapter(@Nullable List<LongVideoDetailBean.VideoListBean> data) {
        super(R.layout.item_recycle_long_video_image, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LongVideoDetailBean.VideoListBean item) {
        if (item == null) {
            return;
        }

        // Corner radius is 6 dp converted to pixels for the current density, for example 18 px at
        // density 3.
        GlideUtils.loadImageWithRound(getContext(), item.getImage(), R.mipmap.ic_default_list8, (ImageView) helper.getView(R.id.niv_video), ConvertUtils.dp2px(6));

        helper.setText(R.id.tv_title, item.getName());
        boolean isPlaying = item.isPlaying();
        TextView textView = helper.getView(R.id.tv_title);
        if (isPlaying) {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_13BDC2));
            PetCommonUtil.setTextBold(textView);
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.color_282A33));
            PetCommonUtil.setTextBold(false, textView);
        }
        helper.setVisible(R.id.iv_play_bg, item.isPlaying());
        helper.setVisible(R.id.iv_play, item.isPlaying());
    }
}
