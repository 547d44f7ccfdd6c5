/*
 * Records one membership card purchase: the card, the start and end of its validity, and the order
 * id, amount, time and way of payment. Every field is private with one getter and one setter and
 * no checks, and the dates stay Strings.
 */
package com.fendaria.lovepettalk.bean;

public class VipBuyRecordBean {


    /**
     * memberCardName : string  会员卡名称
     * memberExpireDateEnd : 2019-11-06 15:09:20/ 永久有效  会员卡到期时间
     * memberExpireDateStart : 2019-11-06 15:09:20 到会员卡生效时间
     * memberType : 1 //会员卡类型：1-体验卡，2-月卡，3-季卡，4-年卡
     * orderId : string  订单ID
     * payAmount : 1  订单支付金额
     * payTime : 2019-11-06 15:09:20  订单支付时间
     * payWay : string  订单支付方式
     */

    private String memberCardName;
    /**
     * memberExpireDateEnd is text and can hold either a date or non-date wording, so it must be
     * checked before it is parsed as a date.
     */
    private String memberExpireDateEnd;
    private String memberExpireDateStart;
    /**
     * memberType is an int code that reads 0 until set, which is outside the 1 to 4 range listed
     * above.
     */
    private int memberType;
    private String orderId;
    /**
     * payAmount is an int with no unit given here, so formatting it as money is left to whoever
     * reads it.
     */
    private int payAmount;
    private String payTime;
    private String payWay;


    public String getMemberCardName() {
        return memberCardName;
    }

    public String getMemberExpireDateEnd() {
        return memberExpireDateEnd;
    }

    public String getMemberExpireDateStart() {
        return memberExpireDateStart;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setMemberCardName(String memberCardName) {
        this.memberCardName = memberCardName;
    }

    public void setMemberExpireDateEnd(String memberExpireDateEnd) {
        this.memberExpireDateEnd = memberExpireDateEnd;
    }

    public void setMemberExpireDateStart(String memberExpireDateStart) {
        this.memberExpireDateStart = memberExpireDateStart;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
