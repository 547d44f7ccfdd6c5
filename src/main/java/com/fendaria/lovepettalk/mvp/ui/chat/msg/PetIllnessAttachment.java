/*
 * Holds an illness description, its picture list and a count under type code 1. packData writes
 * the three keys and parseData reads the same ones.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 病情描述
 */
public class PetIllnessAttachment extends CustomAttachment {

    private int askCount;
    private String illnessInfo;
    private List<String> picList;

    public PetIllnessAttachment() {
        super(1);
    }

    public int getAskCount() {
        return askCount;
    }

    public String getIllnessInfo() {
        return illnessInfo;
    }

    public List<String> getPicList() {
        return picList;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("illnessInfo", illnessInfo);
        data.put("picList", picList);
        data.put("askCount", askCount);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Unlike the guarded reads in ImgsAttachment and TextAttachment, askCount is unboxed
        // directly here. A payload without that key throws a NullPointerException, so senders must
        // include it.
        askCount = data.getInteger("askCount");
        illnessInfo = data.getString("illnessInfo");
        JSONArray array = data.getJSONArray("picList");
        // A missing picList leaves the field null.
        picList = array == null ? null : array.toJavaList(String.class);
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public void setIllnessInfo(String illnessInfo) {
        this.illnessInfo = illnessInfo;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
