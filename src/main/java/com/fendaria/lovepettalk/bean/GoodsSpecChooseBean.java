/*
 * Holds the data for one goods item: goods and item ids, an image URL, an int original price, an
 * int stock count and a list of GoodsSpecBean specs, each behind a plain getter and setter.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class GoodsSpecChooseBean {
    private String goodsId;

    private String goodsImageUrl;
    private String goodsItemId;
    private int originalPrice;
    /**
     * Stock is a plain int that defaults to 0; nothing here clamps it or stops it from going
     * negative.
     */
    private int stock;
    /**
     * The spec list is stored and returned by reference, so edits made through the getter change
     * this object's list.
     */
    private List<GoodsSpecBean> goodsSpecVoList;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public String getGoodsItemId() {
        return goodsItemId;
    }

    public List<GoodsSpecBean> getGoodsSpecVoList() {
        return goodsSpecVoList;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public void setGoodsItemId(String goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    public void setGoodsSpecVoList(List<GoodsSpecBean> goodsSpecVoList) {
        this.goodsSpecVoList = goodsSpecVoList;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

}
