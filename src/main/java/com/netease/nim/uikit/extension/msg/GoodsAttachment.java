/*
 * Sends a list of RecommendGoodsBean items as a custom attachment tagged with the constant 8,
 * putting the list under goodsList and rebuilding it from that array.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

import java.util.List;

public class GoodsAttachment extends CustomAttachment {

    private List<RecommendGoodsBean> goodsList;

    public GoodsAttachment() {
        super(8);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("goodsList", this.goodsList);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // A goodsList array must be present, since getJSONArray gives null for an absent key and
        // toJavaList is then called on that result.
        this.goodsList = data.getJSONArray("goodsList").toJavaList(RecommendGoodsBean.class);
    }

    public List<RecommendGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<RecommendGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

}
