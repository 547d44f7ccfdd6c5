/*
 * Carries an illness description, a list of picture strings and an ask counter as a custom
 * attachment tagged with the constant 1. packData and parseData use the same three keys, so the
 * values round-trip through JSON.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

import java.util.List;

public class PetIllnessAttachment extends CustomAttachment {

    private int askCount;
    private String illnessInfo;
    private List<String> picList;

    public PetIllnessAttachment() {
        super(1);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("illnessInfo", this.illnessInfo);
        jsonObject.put("picList", this.picList);
        jsonObject.put("askCount", this.askCount);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // All three keys are required here: without askCount, getInteger returns null and unboxing
        // it into int throws, and without picList the array call fails. TextAttachment and
        // ImgsAttachment guard askCount instead.
        this.askCount = data.getInteger("askCount");
        this.illnessInfo = data.getString("illnessInfo");
        this.picList = data.getJSONArray("picList").toJavaList(String.class);
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public String getIllnessInfo() {
        return illnessInfo;
    }

    public void setIllnessInfo(String illnessInfo) {
        this.illnessInfo = illnessInfo;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
