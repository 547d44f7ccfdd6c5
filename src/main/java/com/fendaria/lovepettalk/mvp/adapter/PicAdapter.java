/*
 * Displays a list of image addresses, one picture per row, loaded through GlideUtils into riv_pic.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicAdapter(@Nullable List<String> data) {
        super(R.layout.item_picture,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable String item) {
        ImageView imageView = helper.getView(R.id.riv_pic);
        // ic_default_list3 is passed as the default picture argument.
        GlideUtils.loadImageDefaultView(item,imageView,R.mipmap.ic_default_list3);
    }
}
