/*
 * Carries message text, a from string and a count under type code 3. parseData mirrors the three
 * keys packData writes.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 纯文本消息
 */
public class TextAttachment extends CustomAttachment {

    private String content;
    /**
     * The default holds only for locally built messages, because parseData overwrites it with null
     * when the from key is absent.
     */
    private String from = "user";
    private int askCount;

    public TextAttachment() {
        super(3);
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("askCount", askCount);
        data.put("content", content);
        data.put("from", from);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // The guard makes a payload without askCount keep the prior count instead of failing on a
        // null unboxing.
        if (data.get("askCount") != null) {
            askCount = data.getInteger("askCount");
        }
        from = data.getString("from");
        content = data.getString("content");
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
