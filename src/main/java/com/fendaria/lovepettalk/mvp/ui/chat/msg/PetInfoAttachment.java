/*
 * Carries three free-text pet details (basic info, sterilization status, other) under type code 2,
 * serialized as three string keys with the same names.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 宠物信息
 */
public class PetInfoAttachment extends CustomAttachment {

    private String basicInfo;
    private String sterilizationStatus;
    private String other;

    public PetInfoAttachment() {
        super(2);
    }

    public String getBasicInfo() {
        return basicInfo;
    }

    public String getOther() {
        return other;
    }

    public String getSterilizationStatus() {
        return sterilizationStatus;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("basicInfo", basicInfo);
        data.put("sterilizationStatus", sterilizationStatus);
        data.put("other", other);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Each read falls back to null for a missing key, so parsing a payload that lacks one of
        // them clears that field.
        basicInfo = data.getString("basicInfo");
        sterilizationStatus = data.getString("sterilizationStatus");
        other = data.getString("other");
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setSterilizationStatus(String sterilizationStatus) {
        this.sterilizationStatus = sterilizationStatus;
    }
}
