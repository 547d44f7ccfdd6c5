/*
 * Draws a received video-call status message with the sender avatar, either the call length or a
 * not-connected notice, and a time tip. ChatProviderAdapter sends a custom type 7 message here
 * when its direction is incoming.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.GlideUtils;
import com.fendaria.lib.utils.TimerUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.VideoChatAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  description : 视频通话  接收方
 */
public class ChatVideoStatusInItemProvider extends BaseItemProvider<IMMessage> {
    private final String tag = "ChatVideoStatusInItemProvider";
    @Override
    public int getItemViewType() {
        // Must equal the 8 that ChatProviderAdapter returns for incoming type 7 messages.
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_video_status_in;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage imMessage) {
        if(imMessage == null){
            LogUtils.d(tag,"imMessage 为空");
            return;
        }
        if(!(imMessage.getAttachment() instanceof VideoChatAttachment)){

            LogUtils.e(tag," ChatTextInItemProvider 数据解析异常");
            return;
        }
        String avatar = WordChatHelper.getAvatarFromTeamExt(getContext(), imMessage.getSessionId());
        GlideUtils.loadImageViewLoading(avatar, (ImageView) helper.getView(R.id.iv_doctor),
                R.mipmap.icon_default_head, R.mipmap.icon_default_head);
        VideoChatAttachment attachment = (VideoChatAttachment)imMessage.getAttachment();
        // Only status 2 counts as connected; every other value, including unknown ones, shows the
        // not-connected text.
        final int chatStatus = attachment.getChatStatus();// 2：已接通
        TextView tvContent = helper.getView(R.id.tv_content);

        if(chatStatus == 2){
            // The stored call time is formatted by TimerUtils.formatToMMss before it is shown as
            // the duration.
            String time = TimerUtils.formatToMMss(attachment.getChatTime());
            tvContent.setText("通话时长：" + time);
        }else {
            tvContent.setText("视频通话未接通");
        }
        if (getAdapter() == null) return;
        // Same time-tip rule as the other providers: the position comes from lastIndexOf, and the
        // label is hidden when formatTime returns an empty tip.
        String timeTip = WordChatHelper.formatTime(getAdapter().getData(),getAdapter().getData().lastIndexOf(imMessage));
        TextView tvTime = helper.getView(R.id.tv_time);
        if (!EmptyUtils.isEmpty(timeTip)){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(timeTip);
        }else{
            tvTime.setVisibility(View.GONE);
        }
    }
}
