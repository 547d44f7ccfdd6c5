/*
 * Holds one product entry: ids, image, name, sales text, an int price, a goods-type code and the
 * recommendation ids it came from. It has plain accessors and supports Java serialization, and
 * toString prints only the goods id, image, name, sales and price.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class MallHomeGoodsBean implements Serializable {

    /**
     * Held as a String, so checks must use equals with "0" or "10" rather than ==, and an unset
     * value is null.
     */
    private String goodType;//0 表示普通商品  10表示会员商品
    private String goodsId;
    private String goodsImage;
    private String goodsName;
    private String goodsSales;
    /**
     * price is an int while goodsSales is a String, so only price supports arithmetic without
     * parsing.
     */
    private int price;
    private String recommendId;//推荐位Id
    private String recommendItemId;

    public String getGoodType() {
        return goodType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSales() {
        return goodsSales;
    }

    public int getPrice() {
        return price;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getRecommendItemId() {
        return recommendItemId;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setRecommendItemId(String recommendItemId) {
        this.recommendItemId = recommendItemId;
    }

    /**
     * Leaves out goodType, recommendId and recommendItemId, so output built from it cannot tell
     * regular goods from member goods.
     */
    @Override
    public String toString() {
        return "MallHomeGoodsBean{" +
                "goodsId='" + goodsId + '\'' +
                ", goodsImage='" + goodsImage + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsSales='" + goodsSales + '\'' +
                ", price=" + price +
                '}';
    }
}
