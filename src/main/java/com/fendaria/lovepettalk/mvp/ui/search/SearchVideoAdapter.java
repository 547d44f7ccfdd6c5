/*
 * Binds video search results into item_recycle_long_video_recommend rows. Each row loads the cover
 * image with a default picture, shows the play count, title and name, and shows the custom tag
 * only when it has text.
 */
package com.fendaria.lovepettalk.mvp.ui.search;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.SearchVideoListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchVideoAdapter extends BaseQuickAdapter<SearchVideoListBean, BaseViewHolder> {

    public SearchVideoAdapter(@Nullable List<SearchVideoListBean> data) {
        super(R.layout.item_recycle_long_video_recommend, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable SearchVideoListBean item) {
        // The default image resource is passed as the fallback for loading the cover.
        GlideUtils.loadImageDefaultView(item.getImageUrl(), (ImageView) helper.getView(R.id.niv_img), R.mipmap.ic_default_list8);
        // The play count is suffixed with a fixed label. The tag is filled first and then set gone
        // when its text is null or empty, so an empty tag takes no space.
        helper.setText(R.id.tv_view_num, item.getPlayNum()+"次播放")
            .setText(R.id.tv_title, item.getTitle())
            .setText(R.id.tv_content, item.getName())
            .setText(R.id.stv_tag, item.getCustomMark())
            .setGone(R.id.stv_tag, TextUtils.isEmpty(item.getCustomMark()));
    }
}
