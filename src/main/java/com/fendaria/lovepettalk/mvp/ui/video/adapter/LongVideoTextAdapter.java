/*
 * Binds each episode title inside a rounded box. The playing item gets a leading icon, a
 * highlighted color and a different background; other items show the plain name, color and gray
 * background. All of this is decided by item.isPlaying() on each bind.
 */
package com.fendaria.lovepettalk.mvp.ui.video.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.widget.CenterSpaceImageSpan;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LongVideoTextAdapter extends BaseQuickAdapter<LongVideoDetailBean.VideoListBean, BaseViewHolder> {

    public LongVideoTextAdapter(@Nullable List<LongVideoDetailBean.VideoListBean> data) {
        super(R.layout.item_recycle_long_video_text, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LongVideoDetailBean.VideoListBean item) {
        if (item == null) {
            return;
        }

        TextView tvTitle = helper.getView(R.id.tv_title);
        if (item.isPlaying()) {
            // title带图标
            SpannableString spannableString = new SpannableString(" " + item.getName());                // 图片以空格占位
            CenterSpaceImageSpan imageSpan = new CenterSpaceImageSpan(getContext(), R.mipmap.ic_playing_tip, 0, 8);
            // The span covers only index 0 to 1, the leading space, so the icon replaces it and
            // the name follows.
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            // title不带图标
            tvTitle.setText(item.getName());
        }

        helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(item.isPlaying() ? R.color.color_13BDC2 : R.color.color_282A33));

        // The background is set in both branches on every bind, so a recycled row does not keep
        // the other state's box.
        helper.getView(R.id.bg).setBackground(ResourcesCompat.getDrawable(getContext().getResources(),
                item.isPlaying() ?
                        R.drawable.shape_rect_yellow_fff0e7_4r :
                        R.drawable.shape_rect_gray_f0f0f0_4r, null));
    }

}
