/*
 * Describes one gift exchange in the member's gift list. It holds the gift's id, name, image,
 * price and stock, plus the exchange's own id, status, completion time and amount paid. Every
 * field is private with one getter and one setter and no checks, so nothing here enforces the
 * order of status changes.
 */
package com.fendaria.lovepettalk.bean;

/**
 * 获取会员礼品列表
 */
public class VipGiftInfoBean {

    /**
     * memberGiftExchangeId : ceb112af8ee83433632a3f05f8e4124e
     * memberGiftId : 2f0314fa5682e96986dd59e92aefdf69
     * memberGiftName : test1
     * memberGiftImage : 1b59cf083a8a21c75cf9ef064b9436a6
     * memberGiftPrice : 100  礼品定价

     * orderStatus : 1        礼品兑换状态（0待接收，1待兑换，2已兑换，3已取消）
     * exchangeTime : 2019-09-12 15:00:28    礼品兑换完成时间
     * memberGiftStock: 100
     */
    private String memberGiftExchangeId;
    /**
     * memberGiftId identifies the gift, while memberGiftExchangeId identifies this one exchange of
     * it.
     */
    private String memberGiftId;
    private String memberGiftName;
    private String memberGiftImage;
    private int memberGiftPrice;

    /**
     * orderStatus reads 0 until set, which is the same as the first listed state, so an unset
     * value cannot be told apart from that state.
     */
    private int orderStatus;
    /**
     * exchangeTime stays a String and is not parsed here.
     */
    private String exchangeTime;
    private int memberGiftStock;
    /**
     * payAmount is kept apart from memberGiftPrice, so the amount paid for an exchange can differ
     * from the gift's list price.
     */
    private int payAmount; //礼品支付金额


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

    public int getMemberGiftStock() {
        return memberGiftStock;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getPayAmount() {
        return payAmount;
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

    public void setMemberGiftStock(int memberGiftStock) {
        this.memberGiftStock = memberGiftStock;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

}
