/*
 * Carries a list of picture strings and an ask counter as a custom attachment tagged with the
 * constant 4, packing both into JSON and reading the same keys back.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

import java.util.List;

public class ImgsAttachment extends CustomAttachment {

    private int askCount;
    private List<String> picList;

    public ImgsAttachment() {
        super(4);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("picList", this.picList);
        jsonObject.put("askCount", this.askCount);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // This guard makes askCount optional: when the key is absent the field keeps its value, 0
        // on a new instance, instead of a null Integer being unboxed.
        if(data.get("askCount")!=null) {
            this.askCount = data.getInteger("askCount");
        }
        this.picList = data.getJSONArray("picList").toJavaList(String.class);
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

}
