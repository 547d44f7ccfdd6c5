/*
 * Binds a diagnosis-image message under view type 14 with the item_diagnosis layout. convert
 * checks that the attachment is a DiagnosisAttachment, then loads two images with Glide: the
 * session's avatar, taken from team extension data through WordChatHelper, and the diagnosis
 * image. It wires a tap on the image to open the /chat/DiagnosisActivity route and finally sets
 * the timestamp label from the message's position in the adapter list.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.arouter.ARouterUtils;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.DiagnosisAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description：诊断图片消息
 */

public class DiagnosisProvider extends BaseItemProvider<IMMessage> {
    public String TAG = "DiagnosisProvider";

    @Override
    public int getItemViewType() {
        return 14;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_diagnosis;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage imMessage) {
        if (imMessage == null) {
            LogUtils.d(TAG, "imMessage 为空");
            return;
        }

        if (!(imMessage.getAttachment() instanceof DiagnosisAttachment)) {
            LogUtils.e(TAG, " ChatIllnessItemProvider 数据解析异常");
            return;
        }
        DiagnosisAttachment attachment1 = (DiagnosisAttachment) imMessage.getAttachment();
        // The avatar is looked up by session id, not by sender, so every message of one session
        // shows the same picture; icon_default_head serves as both the loading and the error
        // image.
        String robotAvatar = WordChatHelper.getAvatarFromTeamExt(getContext(), imMessage.getSessionId());

        GlideUtils.loadImageViewLoading(robotAvatar, (ImageView) helper.getView(R.id.iv_doctor), R.mipmap.icon_default_head, R.mipmap.icon_default_head);

        ImageView imageView = helper.getView(R.id.imgView);
        GlideUtils.loadImageViewLoading(attachment1.getImgUrl(), imageView, R.mipmap.img_list_default, R.mipmap.img_list_default, ImageView.ScaleType.CENTER_INSIDE);
        // The listener captures this binding's attachment, and convert runs on every rebind, so a
        // recycled view always gets a listener for its current message; the bundle passes imgUrl
        // and validateTime to the route.
        imageView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", attachment1.getImgUrl());
            bundle.putString("validateTime", attachment1.getValidateTime());
            ARouterUtils.navigation("/chat/DiagnosisActivity", bundle);

        });
        // When no adapter is attached, the images and click listener are still set but the time
        // label is left as it was.
        if (getAdapter() == null)
            return;


        // Unlike the other two providers, this call passes false as a third argument to
        // formatTime; an empty result hides the label.
        String timeStr = WordChatHelper.formatTime(getAdapter().getData(), getAdapter().getData().lastIndexOf(imMessage), false);
        //设置时间
        TextView tvTime = helper.getView(R.id.tv_time);
        if (!EmptyUtils.isEmpty(timeStr)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(timeStr);
        } else {
            tvTime.setVisibility(View.GONE);
        }

    }


}
