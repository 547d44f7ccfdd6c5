/*
 * Carries a single integer tip type as a custom attachment tagged with the constant 9, stored in
 * JSON under tipType.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

public class TipsAttachment extends CustomAttachment {

    private int tipType;

    public TipsAttachment() {
        super(9);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("tipType", this.tipType);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // tipType must be present, because a missing key gives a null Integer that throws when
        // unboxed into int.
        this.tipType = data.getInteger("tipType");
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

}
