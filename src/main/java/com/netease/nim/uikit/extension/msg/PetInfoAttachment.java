/*
 * Carries three free-text pet details as a custom attachment tagged with the constant 2. packData
 * writes each detail under its own field name and parseData reads the same names back, so the
 * round trip depends only on the keys matching, not on the order of the puts.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

public class PetInfoAttachment extends CustomAttachment {

    private String basicInfo;
    private String sterilizationStatus;
    private String other;

    public PetInfoAttachment() {
        super(2);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("basicInfo", this.basicInfo);
        jsonObject.put("sterilizationStatus", this.sterilizationStatus);
        jsonObject.put("other", this.other);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // getString returns null for a missing key, so a partial payload leaves the affected
        // fields null without an exception.
        this.basicInfo = data.getString("basicInfo");
        this.sterilizationStatus = data.getString("sterilizationStatus");
        this.other = data.getString("other");
    }

    public String getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public String getSterilizationStatus() {
        return sterilizationStatus;
    }

    public void setSterilizationStatus(String sterilizationStatus) {
        this.sterilizationStatus = sterilizationStatus;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
