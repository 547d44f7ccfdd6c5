/*
 * Voucher entry for the home page, the element type of HomeDataBean.voucherRecommendList. Two
 * fields take other JSON keys through Gson's @SerializedName: voucherId is read from
 * "recommendItemId" and voucherPic from "recommendImage". Only recommendId and recommendType have
 * setters, so the other fields can only be filled from inside the class or by reflection-based
 * mapping such as Gson.
 */
package com.fendaria.lovepettalk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页代金券实体
 */

public class HomeVoucherListBean implements Serializable {
    //代金券ID  voucherId
    @SerializedName("recommendItemId")
    private  String voucherId;
    //代金券分类名称
    private  String voucherClassName;
    //代金券名称
    private  String voucherName;
    //代金券图片
    @SerializedName("recommendImage")
    private  String voucherPic;
    //购买数量
    private  int orderNum;//购买数量
    //销售量
    private  int sales;//销售量
    //库存量
    private  int stock;//库存量
    //价格
    private  int price;//价格
    //有效时长
    private String validDuration;
    //代金券类型Voucher_Class_id
    private String  voucherClassId;
    private String recommendId;

    //推荐类型
    private String recommendType;

    /**
     * orderNum, sales, stock and price are ints, so each reads as 0 when its key is absent.
     */
    public int getOrderNum() {
        return orderNum;
    }

    /**
     * Returns the int price as stored; no conversion or formatting happens here.
     */
    public int getPrice() {
        return price;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public int getSales() {
        return sales;
    }

    public int getStock() {
        return stock;
    }

    public String getValidDuration() {
        return validDuration;
    }

    public String getVoucherClassId() {
        return voucherClassId;
    }

    public String getVoucherClassName() {
        return voucherClassName;
    }

    /**
     * Holds the value that came from the "recommendItemId" key, not a "voucherId" key.
     */
    public String getVoucherId() {
        return voucherId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    /**
     * Holds the value that came from the "recommendImage" key.
     */
    public String getVoucherPic() {
        return voucherPic;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    /**
     * Prints all twelve fields under their Java names, not their JSON keys, with strings in single
     * quotes.
     */
    @Override
    public String toString() {
        return "HomeVoucherListBean{" +
                "voucherId='" + voucherId + '\'' +
                ", voucherClassName='" + voucherClassName + '\'' +
                ", voucherName='" + voucherName + '\'' +
                ", voucherPic='" + voucherPic + '\'' +
                ", orderNum=" + orderNum +
                ", sales=" + sales +
                ", stock=" + stock +
                ", price=" + price +
                ", validDuration='" + validDuration + '\'' +
                ", voucherClassId='" + voucherClassId + '\'' +
                ", recommendId='" + recommendId + '\'' +
                ", recommendType='" + recommendType + '\'' +
                '}';
    }
}
