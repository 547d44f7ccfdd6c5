/*
 * Wraps a list of RecommendGoodsBean items under type code 8, packing them as a JSON array and
 * rebuilding typed beans on parse.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 商品
 */
public class GoodsAttachment extends CustomAttachment {

    private List<RecommendGoodsBean> goodsList;

    public GoodsAttachment() {
        super(8);
    }

    public List<RecommendGoodsBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("goodsList", goodsList);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        JSONArray array = data.getJSONArray("goodsList");
        // A missing goodsList key gives null instead of an empty list. Otherwise fastjson maps
        // each array element onto a RecommendGoodsBean by property name.
        goodsList = array == null ? null : array.toJavaList(RecommendGoodsBean.class);
    }

    public void setGoodsList(List<RecommendGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
