/*
 * Binds each video entry to a text row showing its name, and styles the row as playing or idle
 * from the entry's isPlaying flag. When an entry is playing, a leading space is added to its name
 * and covered by a play-tip image span. The text colour and the background are then switched to
 * the playing or idle resources.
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

public class VideoTextFragmentAdapter extends BaseQuickAdapter<LongVideoDetailBean.VideoListBean, BaseViewHolder> {


    /**
     * The data list may be null and goes unchanged to BaseQuickAdapter along with the
     * item_recycle_long_video_text_fragment row layout.
     */
    public VideoTextFragmentAdapter(@Nullable List<LongVideoDetailBean.VideoListBean> data) {
        super(R.layout.item_recycle_long_video_text_fragment, data);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LongVideoDetailBean.VideoListBean item) {

        // For a null item the row is left as it is, so a recycled view keeps whatever it last
        // showed.
        if (item == null) {
            return;
        }

        TextView tvTitle = helper.getView(R.id.tv_title);
        if (item.isPlaying()) {
            // The leading space is the placeholder the image span draws over, so a name "Ep 2"
            // becomes " Ep 2" and index 0 shows the icon.
            String imgStr = " " + item.getName();
            SpannableString spannableString = new SpannableString(imgStr);
            // The span range 0 to 1 covers only the placeholder character, and the name text after
            // it keeps plain styling.
            spannableString.setSpan(new CenterSpaceImageSpan(getContext(), R.mipmap.ic_playing_tip, 0, 8),
                    0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(item.getName());
        }
        // Colour and background are set on every bind, so a recycled row never keeps the previous
        // entry's playing style.
        tvTitle.setTextColor(getContext().getResources().getColor(item.isPlaying() ? R.color.color_13BDC2 : R.color.color_282A33));
        helper.getView(R.id.bg).setBackground(ResourcesCompat.getDrawable(getContext().getResources(), item.isPlaying() ? R.drawable.shape_rect_yellow_fff0e7_4r : R.drawable.shape_rect_gray_f0f0f0_4r, null));
    }
}
