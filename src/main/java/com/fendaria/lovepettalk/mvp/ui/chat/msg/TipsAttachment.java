/*
 * Carries one integer tip type under type code 9.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 提示消息
 */
public class TipsAttachment extends CustomAttachment {

    private int tipType;

    public TipsAttachment() {
        super(9);
    }

    public int getTipType() {
        return tipType;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("tipType", tipType);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // The payload must contain tipType. A missing key returns a null Integer, which throws
        // NullPointerException when unboxed.
        tipType = data.getInteger("tipType");
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }
}
