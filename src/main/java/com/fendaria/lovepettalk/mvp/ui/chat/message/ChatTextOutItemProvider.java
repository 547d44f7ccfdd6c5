/*
 * Draws a sent text message without an avatar: the attachment text, an always hidden title, and a
 * time tip worked out from the message's position in the adapter list.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.WordChatHelper;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.TextAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * description : 文本消息 发送方 无头像
 * <p>
 */
public class ChatTextOutItemProvider extends BaseItemProvider<IMMessage> {
    public String TAG = "ChatTextInItemProvider";
    /**
     * 是否在极速问诊中
     */
    private boolean speedy;

    public ChatTextOutItemProvider(boolean speedy){
        this.speedy = speedy;
    }

    public void setSpeedy(boolean speedy) {
        this.speedy = speedy;
    }

    @Override
    public int getItemViewType() {
        // Matches the 1 that ChatProviderAdapter returns for a sent type 3 custom message.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_text_out;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable IMMessage imMessage) {
        if(imMessage == null){
            LogUtils.d(TAG,"imMessage 为空");
            return;
        }
        // Messages without a TextAttachment are logged and not bound.
        if(!(imMessage.getAttachment() instanceof TextAttachment)){

            LogUtils.e(TAG," ChatTextInItemProvider 数据解析异常");
            return;
        }
        TextAttachment attachment = (TextAttachment)imMessage.getAttachment();
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(attachment.getContent());

        // 隐藏标题
        helper.setGone(R.id.tv_title, true);


        // Without an adapter the position cannot be found, so binding stops before the time label.
        // Otherwise the label shows only for a non-empty tip.
        if (getAdapter() == null) return;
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
