/*
 * Holds the details of one goods item: identifiers, name, description, image URL, spec text,
 * several int amounts (freight, member price, price, sales, saved amount), two int status codes, a
 * customer service id and a phone number. Every field has a plain getter and setter with no
 * validation, derived value or cross-field check.
 */
package com.fendaria.lovepettalk.bean;

public class GoodDetailsBean {

    private String componentName;
    /**
     * Amounts are plain ints with no unit stated here, so freight, member price, price and saved
     * amount must share whatever unit the caller uses when comparing them.
     */
    private int freightAmount;
    private String goodsDesc;
    private String goodsId;
    private String goodsImageUrl;
    private String goodsName;
    /**
     * goodsStatus and soldOutStatus are separate int codes, both 0 by default, and this class
     * never derives one from the other.
     */
    private int goodsStatus;
    private int memberPrice;
    private int price;
    private String productType;
    private int soldOutStatus;
    private String spec;
    private int sales;
    /**
     * saveAmount is stored rather than computed from price minus memberPrice, so it can disagree
     * with them when they are set independently.
     */
    private int saveAmount;
    private String customerServiceId;
    /**
     * Kept as a string so that leading zeros and symbols such as a plus sign are preserved.
     */
    private String phoneNumber;

    public String getComponentName() {
        return componentName;
    }

    public int getFreightAmount() {
        return freightAmount;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getProductType() {
        return productType;
    }

    public int getSoldOutStatus() {
        return soldOutStatus;
    }

    public String getSpec() {
        return spec;
    }

    public int getSales() {
        return sales;
    }

    public int getSaveAmount() {
        return saveAmount;
    }

    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }



    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setFreightAmount(int freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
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

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSoldOutStatus(int soldOutStatus) {
        this.soldOutStatus = soldOutStatus;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }


    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSaveAmount(int saveAmount) {
        this.saveAmount = saveAmount;
    }

    public void setCustomerServiceId(String customerServiceId) {
        this.customerServiceId = customerServiceId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
