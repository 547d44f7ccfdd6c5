/*
 * Holds one row of the refund order list: order and refund ids, an integer status and amount, a
 * creation time string and the goods in that refund.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

/**
 * 退款单列表item
 */

public class RefundOrderListBean {

    public String orderId;
    public int refundStatus;
    public int refundAmount;
    public String createTime;
    public String orderRefundId;
    public List<GoodsListBean> goodsList;

    @Override
    public String toString() {
        // Wraps the int status and amount in single quotes like the strings, and prints goodsList
        // through the list's own toString, so each element's toString shows up.
        return "RefundOrderListBean{" +
                "orderId='" + orderId + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", refundAmount='" + refundAmount + '\'' +
                ", createTime='" + createTime + '\'' +
                ", orderRefundId='" + orderRefundId + '\'' +
                ", goodsList=" + goodsList +
                '}';
    }

}
