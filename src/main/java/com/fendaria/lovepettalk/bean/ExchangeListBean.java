/*
 * Holds four string fields, a receive time, a member valid time, a redeem code and its status,
 * each with a plain getter and setter.
 */
package com.fendaria.lovepettalk.bean;

public class ExchangeListBean {

    /**
     * Both times and the status are kept as raw strings; nothing here parses or checks their
     * format, so callers must interpret them.
     */
    private String receiveTime;
    private String memberValidTime;
    private String redeemCode;
    private String redeemCodeStatus;

    public String getMemberValidTime() {
        return memberValidTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getRedeemCodeStatus() {
        return redeemCodeStatus;
    }

    public void setMemberValidTime(String memberValidTime) {
        this.memberValidTime = memberValidTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRedeemCodeStatus(String redeemCodeStatus) {
        this.redeemCodeStatus = redeemCodeStatus;
    }
}
