/*
 * Binds an outgoing video-call status message in the chat list under view type 9 with the
 * item_chat_video_status_out layout. convert reads the message's VideoChatAttachment and shows
 * either the formatted call duration or a not-connected notice. It then asks WordChatHelper for a
 * timestamp label based on where the message sits in the adapter's data list.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.TimerUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.VideoChatAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description：视频通话
 */

public class ChatVideoStatusOutItemProvider extends BaseItemProvider<IMMessage> {

    private final String TAG = "ChatVideoStatusOutItemProvider";

    @Override
    public int getItemViewType() {
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_video_status_out;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage imMessage) {
        // A null item or an attachment of another class returns before any view is set, so a
        // recycled row keeps the text and time label from its previous binding.
        if (imMessage == null) {
            LogUtils.d(TAG, "imMessage 为空");
            return;
        }
        if (!(imMessage.getAttachment() instanceof VideoChatAttachment)) {
            LogUtils.e(TAG, " ChatTextInItemProvider 数据解析异常");
            return;
        }
        VideoChatAttachment videoChatAttachment = (VideoChatAttachment) imMessage.getAttachment();

        int status = videoChatAttachment.getChatStatus();

        TextView tvContent = helper.getView(R.id.tv_content);
        // Status 2 is the only value that shows a duration, with the chat time formatted by
        // TimerUtils.formatToMMss after the label; every other status shows the not-connected
        // text.
        if (status == 2) {
            tvContent.setText("通话时长：" + TimerUtils.formatToMMss(videoChatAttachment.getChatTime()));
        } else {
            tvContent.setText("视频通话未接通");
        }

        // Without an attached adapter there is no list to place the message in, so the time label
        // is left untouched.
        if (getAdapter() == null)
            return;

        //设置时间
        String timeStr = WordChatHelper.formatTime(getAdapter().getData(), getAdapter().getData().lastIndexOf(imMessage));
        TextView tvTime = helper.getView(R.id.tv_time);
        // An empty result from formatTime hides the label with GONE so it takes no space in the
        // row.
        if (!EmptyUtils.isEmpty(timeStr)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(timeStr);
        } else {
            tvTime.setVisibility(View.GONE);
        }

    }


}
