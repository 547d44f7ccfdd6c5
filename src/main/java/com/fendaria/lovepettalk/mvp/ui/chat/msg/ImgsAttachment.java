/*
 * Carries a picture list, a count and a from string under type code 4, with parseData reading each
 * one back from the keys packData writes.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 提问图片消息
 */
public class ImgsAttachment extends CustomAttachment {

    private List<String> picList;
    private int askCount; //问诊次数
    private String from;

    public ImgsAttachment() {
        super(4);
    }

    public String getFrom() {
        return from;
    }

    public List<String> getPicList() {
        return picList;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("picList", picList);
        data.put("askCount", askCount);
        data.put("from", from);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // The count is read only when the key is present. A payload without askCount keeps the
        // current value, which is 0 for a new instance, instead of unboxing a null Integer.
        if (data.get("askCount") != null) {
            askCount = data.getInteger("askCount");
        }
        JSONArray array = data.getJSONArray("picList");
        // An absent picList becomes null rather than an empty list.
        picList = array == null ? null : array.toJavaList(String.class);
        from = data.getString("from");
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
