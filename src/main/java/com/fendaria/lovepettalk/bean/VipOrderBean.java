/*
 * Holds only the new order's id as a string, with a getter and a setter.
 */
package com.fendaria.lovepettalk.bean;

/**
 * A created membership order.
 */
public class VipOrderBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
