/*
 * Serializable holder for a call's display name, head image URL and order id. The constructor sets
 * all three together, and the setters can change them later. No field is checked, so any of them
 * may be null.
 */
package com.netease.nim.avchatkit.helper;

import java.io.Serializable;

public class CallMsgBean implements Serializable {
    private String name;
    private String headImageUrl;
    private String orderId;

    public CallMsgBean(String name, String headImageUrl, String orderId) {
        this.name = name;
        this.headImageUrl = headImageUrl;
        this.orderId = orderId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
