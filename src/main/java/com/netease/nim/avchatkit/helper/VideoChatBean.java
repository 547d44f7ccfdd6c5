/*
 * Serializable state handed to VideoChatHelper.init. It records whether this side placed the call,
 * the order id, the other party's account, the SDK's AVChatData, and the caller's display name and
 * head image. VideoChatHelper reads isCallOut to choose the timeout mode and which notifications
 * fire, and it reads otherAccount to bind the remote renderer. Every field stays null or false
 * until its setter is called.
 */
package com.netease.nim.avchatkit.helper;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.io.Serializable;

public class VideoChatBean implements Serializable {
    private boolean isCallOut;
    private String orderId;
    private String otherAccount;
    private AVChatData avChatData;
    private String callOutHeadImg;
    private String callOutName;

    public AVChatData getAvChatData() {
        return avChatData;
    }

    public String getCallOutHeadImg() {
        return callOutHeadImg;
    }

    public String getCallOutName() {
        return callOutName;
    }

    public boolean isCallOut() {
        return isCallOut;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOtherAccount() {
        return otherAccount;
    }

    public void setAvChatData(AVChatData avChatData) {
        this.avChatData = avChatData;
    }

    public void setCallOut(boolean callOut) {
        isCallOut = callOut;
    }

    public void setCallOutHeadImg(String callOutHeadImg) {
        this.callOutHeadImg = callOutHeadImg;
    }

    public void setCallOutName(String callOutName) {
        this.callOutName = callOutName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtherAccount(String otherAccount) {
        this.otherAccount = otherAccount;
    }
}
