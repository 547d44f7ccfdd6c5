/*
 * Carries the figures for an order confirmation: freight, goods totals, member discount, order
 * amount, supplier name, the goods lines and an address. Amounts and counts are ints, so a key
 * that never arrives and a value of zero both read as 0. Because it implements Serializable,
 * writing an instance succeeds only when the goods list and the address object it holds are
 * serializable too.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field stops earlier serialized copies from reading back.
 */
public class ConfrimDetailsBean implements java.io.Serializable{
    /**
     * freightAmount : 0
     * goodsList : [{"goodsId":"string","goodsCode":"string","spuCode":"string","picUrl":"string","goodsName":"string","salePrice":0,"quantity":0}]
     * goodsTotalAmount : 0
     * goodsTotalCount : 0
     * memberDiscountAmount : 0
     * orderAmount : 0
     * supplierName : string
     */

    private int freightAmount;
    private int goodsTotalAmount;
    private int goodsTotalCount;
    private int memberDiscountAmount;
    private int orderAmount;
    private String supplierName;
    private List<GoodsListBean> goodsList;
    /**
     * userAddressVo is the one field with no key in the sample above; it is null until assigned,
     * so callers must check it before reading the address.
     */
    private AddressBean userAddressVo;

    public int getFreightAmount() {
        return freightAmount;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public int getGoodsTotalAmount() {
        return goodsTotalAmount;
    }

    public int getGoodsTotalCount() {
        return goodsTotalCount;
    }

    public int getMemberDiscountAmount() {
        return memberDiscountAmount;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public AddressBean getUserAddressVo() {
        return userAddressVo;
    }

    public void setFreightAmount(int freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsTotalAmount(int goodsTotalAmount) {
        this.goodsTotalAmount = goodsTotalAmount;
    }

    public void setGoodsTotalCount(int goodsTotalCount) {
        this.goodsTotalCount = goodsTotalCount;
    }

    public void setMemberDiscountAmount(int memberDiscountAmount) {
        this.memberDiscountAmount = memberDiscountAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setUserAddressVo(AddressBean userAddressVo) {
        this.userAddressVo = userAddressVo;
    }
}
