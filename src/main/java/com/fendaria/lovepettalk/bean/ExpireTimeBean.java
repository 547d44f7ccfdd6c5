/*
 * Keeps an expire time and an order status as unparsed strings behind getters and setters; nothing
 * here converts or validates either value.
 */
package com.fendaria.lovepettalk.bean;

public class ExpireTimeBean {

    private String expireTime;
    private String orderStatus;

    public String getExpireTime() {
        return expireTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
