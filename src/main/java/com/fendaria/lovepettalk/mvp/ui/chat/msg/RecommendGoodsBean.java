/*
 * Plain goods record used as the element type of GoodsAttachment's list. fastjson uses its getter
 * and setter pairs to write and read each item.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import java.io.Serializable;

public class RecommendGoodsBean implements Serializable {

    private String goodsId;
    private String goodsName;
    private String goodsImageUrl;
    /**
     * Whole-number price. A JSON item without originalPrice leaves it at 0.
     */
    private int originalPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }
}
