/*
 * Pairs one goods item id with a chosen quantity. The constructor sets both, and the setters allow
 * either to be changed later, with no check on a null id or a non-positive count.
 */
package com.fendaria.lovepettalk.bean;

/**
 * 预支持中用户选择的商品列表 ---保存给accept
 * 筹集项目中用户选择的商品列表 ---保存给选择的商品使用
 */
public class WelfareSupportAddGoodsBean {
    public WelfareSupportAddGoodsBean(String goodsItemId, int goodsNum) {
        this.goodsItemId = goodsItemId;
        this.goodsNum = goodsNum;
    }
    private String goodsItemId;
    private int goodsNum;

    public String getGoodsItemId() {
        return goodsItemId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsItemId(String goodsItemId) {
        this.goodsItemId = goodsItemId;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
