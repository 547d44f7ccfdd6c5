/*
 * Carries a single refusal reason string under type code 5, stored in the JSON payload under the
 * key refuseReason.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 医生拒绝消息
 */
public class DoctorRefuseAttachment extends CustomAttachment {

    private String refuseReason;

    public DoctorRefuseAttachment() {
        super(5);
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("refuseReason", refuseReason);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // An absent key sets the reason to null.
        refuseReason = data.getString("refuseReason");
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
