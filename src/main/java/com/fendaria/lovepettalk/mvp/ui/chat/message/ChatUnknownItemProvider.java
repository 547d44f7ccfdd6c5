/*
 * Fallback row for every message the adapter maps to -1: it inflates an empty layout and binds
 * nothing, so messages it cannot place still take a row.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendaria.lovepettalk.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * description : 未知类型消息样式
 */
public class ChatUnknownItemProvider extends BaseItemProvider<IMMessage> {
    @Override
    public int getItemViewType() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_empty;
    }

    @Override
    public void convert(BaseViewHolder helper, IMMessage item) {

    }
}
