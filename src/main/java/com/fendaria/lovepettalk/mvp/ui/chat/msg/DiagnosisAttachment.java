/*
 * Carries an image URL and a validation time string under type code 17, written to and read from
 * the same two JSON keys.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 诊断结果消息
 */
public class DiagnosisAttachment extends CustomAttachment {

    private String imgUrl;
    private String validateTime;

    public DiagnosisAttachment() {
        super(17);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getValidateTime() {
        return validateTime;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("imgUrl", imgUrl);
        data.put("validateTime", validateTime);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // getString returns null for a missing key, so a partial payload clears the field instead
        // of keeping the old value.
        imgUrl = data.getString("imgUrl");
        validateTime = data.getString("validateTime");
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }
}
