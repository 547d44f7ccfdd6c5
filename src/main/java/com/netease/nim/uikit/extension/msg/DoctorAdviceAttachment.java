/*
 * Wraps an inquiry result and an inquiry advice text as a custom attachment that round-trips
 * through JSON. The constructor tags it with the constant 6 through CustomAttachment, packData
 * stores both strings under their field names, and parseData restores them from the same keys.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

public class DoctorAdviceAttachment extends CustomAttachment {

    private String inquiryResult;
    private String inquiryAdvice;

    public DoctorAdviceAttachment() {
        super(6);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("inquiryResult", this.inquiryResult);
        jsonObject.put("inquiryAdvice", this.inquiryAdvice);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // Both reads use getString, so an absent key yields null rather than an error.
        this.inquiryResult = data.getString("inquiryResult");
        this.inquiryAdvice = data.getString("inquiryAdvice");
    }

    public String getInquiryResult() {
        return inquiryResult;
    }

    public void setInquiryResult(String inquiryResult) {
        this.inquiryResult = inquiryResult;
    }

    public String getInquiryAdvice() {
        return inquiryAdvice;
    }

    public void setInquiryAdvice(String inquiryAdvice) {
        this.inquiryAdvice = inquiryAdvice;
    }
}
