/*
 * Plain holder of payment parameters with getters and setters only. Which fields are filled
 * depends on the payment channel, the WeChat request fields or the Alipay string, and nothing here
 * checks code or picks a channel.
 */
package com.fendaria.lovepettalk.bean;

/**
 * Payment parameters from order-front/pay/payment: the WeChat pay request fields, or the Alipay
 * order string in payInfo. A code of "-1" means no usable payment.
 */
public class PayInfoBean {

    /**
     * A string, so the "-1" case has to be matched as text rather than as a number.
     */
    private String code;
    private String appId;
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    /**
     * Kept as the string that arrived, so it can be passed on without reformatting.
     */
    private String timeStamp;
    private String sign;
    private String payInfo;// 支付宝订单信息

    public String getCode() {
        return code;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
