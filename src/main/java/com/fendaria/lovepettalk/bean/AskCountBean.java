/*
 * Two integers, a count and an order status, each with a plain getter and setter; both are 0 until
 * set.
 */
package com.fendaria.lovepettalk.bean;

public class AskCountBean {
    private int count;
    private int orderStatus;

    public int getCount() {
        return count;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
