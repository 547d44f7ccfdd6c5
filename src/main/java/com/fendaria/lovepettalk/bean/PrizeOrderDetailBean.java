/*
 * Holds a prize order's detail: shipping address and its id, cover image, express code, order id
 * and status, phone, prize key, name, price and time, and user name. Every field is a String kept
 * exactly as set, and the accessors do nothing but read or write one field each.
 */
package com.fendaria.lovepettalk.bean;

public class PrizeOrderDetailBean {

    /**
     * address : 111
     * addressId : ab1af8bc-0917-4007-8dd9-0d9b29c14a95
     * coverImg : string
     * expressCode : 111
     * orderId : 2017af53-02be-45c1-9eb1-c8861c2b4f20
     * orderStatus : 5
     * prizeKey : 0f56d06e-9884-4990-403a-ac1874dc4961
     * prizeName : 后台测试
     * prizePrice : 0
     */

    private String address;
    private String addressId;
    private String coverImg;
    private String expressCode;
    private String orderId;
    /**
     * orderStatus is a String; the sample 5 arrives as text, so compare it with equals or parse it
     * before any numeric check.
     */
    private String orderStatus;
    /**
     * phone has no sample entry and stays null unless set; it is stored with no format check.
     */
    private String phone;
    private String prizeKey;
    private String prizeName;
    /**
     * prizePrice is text as well; parsing it with Integer.parseInt throws on null or a non-numeric
     * value.
     */
    private String prizePrice;
    /**
     * prizeTime and userName also lack sample entries and default to null.
     */
    private String prizeTime;
    private String userName;

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrizeKey() {
        return prizeKey;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizePrice() {
        return prizePrice;
    }

    public String getPrizeTime() {
        return prizeTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrizeKey(String prizeKey) {
        this.prizeKey = prizeKey;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizePrice(String prizePrice) {
        this.prizePrice = prizePrice;
    }

    public void setPrizeTime(String prizeTime) {
        this.prizeTime = prizeTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
