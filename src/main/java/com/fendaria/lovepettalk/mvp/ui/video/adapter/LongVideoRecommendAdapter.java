/*
 * Binds each recommended video card with its image, a play count followed by "次播放", a bold title
 * and a content line. It has no selection state.
 */
package com.fendaria.lovepettalk.mvp.ui.video.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoDetailBean;
import com.fendaria.lovepettalk.utils.PetCommonUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LongVideoRecommendAdapter extends BaseQuickAdapter<LongVideoDetailBean.RecommendListBean, BaseViewHolder> {

    public LongVideoRecommendAdapter(@Nullable List<LongVideoDetailBean.RecommendListBean> data) {
        super(R.layout.item_recycle_long_video_recommend, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LongVideoDetailBean.RecommendListBean item) {
        if (item == null) {
            return;
        }
        GlideUtils.loadImageDefaultView(item.getImage(), (ImageView) helper.getView(R.id.niv_img), R.mipmap.ic_default_list8);

        // Example: a play count of 120 shows "120次播放".
        helper.setText(R.id.tv_view_num, item.getPlayCount() + "次播放");
        helper.setText(R.id.tv_title, item.getName());
        // Bold is applied on every bind because all recommendation titles use it.
        PetCommonUtil.setTextBold((TextView) helper.getView(R.id.tv_title));
        helper.setText(R.id.tv_content, item.getContent());
    }
}
