/*
 * Holds one goods row in a search list: name, id, image, integer sales and original price, and a
 * goodType code string.
 */
package com.fendaria.lovepettalk.bean;

public class SearchGoodsListBean {

    public String goodsName;
    public String goodsId;
    public String goodsImageUrl;
    public int sales;
    public int originalPrice;
    /**
     * 0/默认普通 1/拼团 2/活动 3/秒杀
     */
    public String goodType;

    /**
     * Leaves goodType out of the printed text, so two items that differ only in type print the
     * same.
     */
    @Override
    public String toString() {
        return "SearchGoodsListBean{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsImageUrl='" + goodsImageUrl + '\'' +
                ", sales='" + sales + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                '}';
    }

}
