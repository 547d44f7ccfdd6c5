/*
 * Carries a chat status and a chat time, both integers, as a custom attachment tagged with the
 * constant 7, packed into JSON and parsed back under the same two keys.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

public class VideoChatAttachment extends CustomAttachment {

    private int chatStatus;
    private int chatTime;

    public VideoChatAttachment() {
        super(7);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("chatStatus", this.chatStatus);
        jsonObject.put("chatTime", this.chatTime);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // Both keys are required, because getInteger returns null for an absent key and assigning
        // that to an int field throws.
        this.chatStatus = data.getInteger("chatStatus");
        this.chatTime = data.getInteger("chatTime");
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public int getChatTime() {
        return chatTime;
    }

    public void setChatTime(int chatTime) {
        this.chatTime = chatTime;
    }
}
