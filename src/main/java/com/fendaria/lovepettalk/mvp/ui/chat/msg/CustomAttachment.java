/*
 * Base class for chat message attachments. Each subclass fixes an integer type code in its
 * constructor, builds its payload in packData and reads it back in parseData. toJson hands the
 * code and that payload to CustomAttachParser.packData.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONObject;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.CustomAttachParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    public int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * A null payload skips parseData, so every field keeps its current value.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public abstract JSONObject packData();

    public abstract void parseData(JSONObject data);
}
