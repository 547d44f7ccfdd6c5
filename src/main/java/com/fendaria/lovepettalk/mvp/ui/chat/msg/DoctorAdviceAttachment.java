/*
 * Holds an inquiry result and an inquiry advice text under type code 6. packData and parseData use
 * the same key names, so a round trip restores both strings.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 医生建议
 */
public class DoctorAdviceAttachment extends CustomAttachment {

    private String inquiryResult;
    private String inquiryAdvice;

    public DoctorAdviceAttachment() {
        super(6);
    }

    public String getInquiryAdvice() {
        return inquiryAdvice;
    }

    public String getInquiryResult() {
        return inquiryResult;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("inquiryResult", inquiryResult);
        data.put("inquiryAdvice", inquiryAdvice);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Each getString returns null for an absent key, so both fields reflect only the most
        // recently parsed payload.
        inquiryResult = data.getString("inquiryResult");
        inquiryAdvice = data.getString("inquiryAdvice");
    }

    public void setInquiryAdvice(String inquiryAdvice) {
        this.inquiryAdvice = inquiryAdvice;
    }

    public void setInquiryResult(String inquiryResult) {
        this.inquiryResult = inquiryResult;
    }
}
