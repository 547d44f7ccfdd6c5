/*
 * Holds an order id and integer price for a support order. It is Serializable so it can be passed
 * whole.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class SupportOrderDetailBean implements Serializable {

    private String orderId;

    /**
     * Whole numbers only. toString prints the price unquoted, unlike orderId.
     */
    private int price;

    public String getOrderId() {
        return this.orderId;
    }

    public int getPrice() {
        return this.price;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "SupportOrderDetailBean{" +
                "orderId='" + orderId + '\'' +
                ", price=" + price +
                '}';
    }

}
