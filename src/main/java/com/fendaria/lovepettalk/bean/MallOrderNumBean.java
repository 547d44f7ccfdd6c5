/*
 * Holds three order counts as public ints that start at zero.
 */
package com.fendaria.lovepettalk.bean;

public class MallOrderNumBean {
    // 待付款订单数
    public int notPayNum;
    // 待发货订单数
    public int notDeliveryNum;
    // 待收货订单数
    public int deliveredNum;
}
