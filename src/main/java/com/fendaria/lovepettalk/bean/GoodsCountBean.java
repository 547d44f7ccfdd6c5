/*
 * Wraps a single int goods count with a getter and setter; the count is 0 until setGoodsCount is
 * called.
 */
package com.fendaria.lovepettalk.bean;

public class GoodsCountBean {
    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    private int goodsCount;
}
