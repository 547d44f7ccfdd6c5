/*
 * Carries one refusal-reason string as a custom attachment, tagged with the constant 5 through the
 * CustomAttachment constructor.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

public class DoctorRefuseAttachment extends CustomAttachment {

    private String refuseReason;

    public DoctorRefuseAttachment() {
        super(5);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();

        // parseData reads this same refuseReason key, so the reason survives a pack-then-parse
        // round trip.
        jsonObject.put("refuseReason", this.refuseReason);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        this.refuseReason = data.getString("refuseReason");
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
