/*
 * Binds each LongVideoBean to one item_recycle_column_list row, filling in its title, content, an
 * optional tag and a cover image. It sets no click listeners itself.
 */
package com.fendaria.lovepettalk.mvp.ui.discover.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.bean.LongVideoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ColumnListAdapter extends BaseQuickAdapter<LongVideoBean, BaseViewHolder> {
    public ColumnListAdapter(@Nullable List<LongVideoBean> data) {
        super(R.layout.item_recycle_column_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable LongVideoBean item) {
        // The tag keeps its text but is hidden when getCustomMark() is null or empty. Any
        // non-empty mark shows it again, because setGone is applied with the current value on
        // every bind.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.stv_tag, item.getCustomMark())
                .setGone(R.id.stv_tag, TextUtils.isEmpty(item.getCustomMark()));
        ImageView imageView = helper.itemView.findViewById(R.id.niv_img);
        GlideUtils.loadImageDefaultView(item.getImage(), imageView, R.mipmap.ic_default_list8);
    }
}
