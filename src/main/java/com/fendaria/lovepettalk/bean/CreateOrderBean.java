/*
 * Holds the id and amount of a created order; orderAmount is an int, so an unset amount reads as 0
 * rather than null.
 */
package com.fendaria.lovepettalk.bean;

public class CreateOrderBean {
    /**
     * orderAmount : 0
     * orderId : string
     */

    private int orderAmount;
    private String orderId;

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


}
