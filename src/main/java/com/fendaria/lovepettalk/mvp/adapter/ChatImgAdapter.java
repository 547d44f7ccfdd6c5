/*
 * Binds image URL strings into rounded image rows, loading each through GlideUtils with a default
 * picture as fallback. When the adapter is built with the user type "doctor", each bound row is
 * restyled before loading: its top-left corner is squared off and the image gets a 16 dp left
 * margin and no right margin.
 */
package com.fendaria.lovepettalk.mvp.adapter;

import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.widget.roundview.NiceImageView;
import com.fendaria.lovepettalk.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Only compared with "doctor"; it stays null when the one-argument constructor is used, so no
     * restyling happens then.
     */
    private String userType;

    public ChatImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_recycle_chat_img, data);
    }

    public ChatImgAdapter(@Nullable List<String> data, String userType) {
        super(R.layout.item_recycle_chat_img, data);
        this.userType = userType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable String item) {
        NiceImageView iv_pic = holder.getView(R.id.iv_pic);

        if("doctor".equals(userType)){
            iv_pic.setCornerTopRightRadius(20);
            iv_pic.setCornerBottomLeftRadius(20);
            iv_pic.setCornerBottomLeftRadius(20);
            iv_pic.setCornerTopLeftRadius(0);

            // The cast assumes the image's parent is a FrameLayout; dp2px converts the 16 dp
            // margin to pixels for the device density.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_pic.getLayoutParams();
            layoutParams.leftMargin = SizeUtils.dp2px(16);
            layoutParams.rightMargin = 0;
            iv_pic.setLayoutParams(layoutParams);
        }

        GlideUtils.loadImageDefaultView(item, iv_pic, R.mipmap.ic_default);
    }
}
