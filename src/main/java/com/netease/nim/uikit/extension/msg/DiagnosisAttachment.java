/*
 * Holds an image URL and a validity-time string for a custom message attachment, and converts them
 * to JSON and back. packData writes both under the keys imgUrl and validateTime, and parseData
 * reads those same keys, so packing one instance and parsing the result into another restores both
 * values.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

public class DiagnosisAttachment extends CustomAttachment {

    private String imgUrl;
    private String validateTime;

    public DiagnosisAttachment() {
        super(17);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imgUrl", this.imgUrl);
        jsonObject.put("validateTime", this.validateTime);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // A missing key sets the field to null instead of throwing, because getString returns null
        // for an absent key.
        this.imgUrl = data.getString("imgUrl");
        this.validateTime = data.getString("validateTime");
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getValidateTime() {
        return validateTime;
    }

    public void setValidateTime(String validateTime) {
        this.validateTime = validateTime;
    }
}
