/*
 * Describes one member gift exchange: an AddressBean, an exchange time string, ids for the
 * exchange record and the gift, the gift's image and name, and an int price, order status and paid
 * amount, each behind a plain getter and setter.
 */
package com.fendaria.lovepettalk.bean;

public class GiftDetailBean {

    /**
     * Held by reference, so a caller that edits the returned AddressBean also changes this
     * object's address.
     */
    private AddressBean address;
    private String exchangeTime;

    private String memberGiftExchangeId;

    private String memberGiftId;

    private String memberGiftImage;

    private String memberGiftName;

    /**
     * Price and payAmount are separate ints; nothing here checks that they match or that either is
     * non-negative.
     */
    private int memberGiftPrice;

    /**
     * Stored as an int code that defaults to 0; this class does not define its values.
     */
    private int orderStatus;

    private int payAmount;

    public AddressBean getAddress() {
        return address;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getMemberGiftExchangeId() {
        return memberGiftExchangeId;
    }

    public String getMemberGiftId() {
        return memberGiftId;
    }

    public String getMemberGiftImage() {
        return memberGiftImage;
    }

    public String getMemberGiftName() {
        return memberGiftName;
    }

    public int getMemberGiftPrice() {
        return memberGiftPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayAmount() {
        return payAmount;
    }


    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setMemberGiftExchangeId(String memberGiftExchangeId) {
        this.memberGiftExchangeId = memberGiftExchangeId;
    }

    public void setMemberGiftId(String memberGiftId) {
        this.memberGiftId = memberGiftId;
    }

    public void setMemberGiftImage(String memberGiftImage) {
        this.memberGiftImage = memberGiftImage;
    }

    public void setMemberGiftName(String memberGiftName) {
        this.memberGiftName = memberGiftName;
    }

    public void setMemberGiftPrice(int memberGiftPrice) {
        this.memberGiftPrice = memberGiftPrice;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }
}
