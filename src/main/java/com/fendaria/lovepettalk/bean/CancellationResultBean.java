/*
 * Holds a business code, a message and a sub-message as strings, each behind a plain getter and
 * setter. No field is parsed or checked, so a null code is stored as it is.
 */
package com.fendaria.lovepettalk.bean;

/**
 * 注销相应失败的错误bean
 */
public class CancellationResultBean {
    private String bizCode;
    private String bizMsg;
    private String bizMsgSub;

    public String getBizCode() {
        return bizCode;
    }

    public String getBizMsg() {
        return bizMsg;
    }

    public String getBizMsgSub() {
        return bizMsgSub;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setBizMsg(String bizMsg) {
        this.bizMsg = bizMsg;
    }

    public void setBizMsgSub(String bizMsgSub) {
        this.bizMsgSub = bizMsgSub;
    }
}
