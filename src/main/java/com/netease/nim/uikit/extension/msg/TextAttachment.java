/*
 * Carries a text content string and an ask counter as a custom attachment tagged with the constant
 * 3, writing both to JSON and reading them back.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

public class TextAttachment extends CustomAttachment {

    private int askCount;
    private String content;

    public TextAttachment() {
        super(3);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("askCount", this.askCount);
        jsonObject.put("content", this.content);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // askCount is optional: without the key the field keeps its prior value, 0 on a new
        // instance, instead of a null Integer being unboxed.
        if(data.get("askCount")!=null) {
            this.askCount = data.getInteger("askCount");
        }
        this.content = data.getString("content");
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
