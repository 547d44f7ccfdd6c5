/*
 * Records a video call's integer status and time under type code 7, written and read as two
 * numeric keys.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 视频通话
 */
public class VideoChatAttachment extends CustomAttachment {

    private int chatStatus;
    private int chatTime;

    public VideoChatAttachment() {
        super(7);
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public int getChatTime() {
        return chatTime;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("chatStatus", chatStatus);
        data.put("chatTime", chatTime);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Both keys must be present, because an absent value is a null Integer whose unboxing
        // throws. chatStatus is assigned before chatTime is read.
        chatStatus = data.getInteger("chatStatus");
        chatTime = data.getInteger("chatTime");
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setChatTime(int chatTime) {
        this.chatTime = chatTime;
    }
}
