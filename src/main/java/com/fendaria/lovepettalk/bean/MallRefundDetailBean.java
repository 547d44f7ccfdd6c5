/*
 * Holds one refund record as public fields: the order and refund ids, the status, the amount, two
 * times, three reason texts and the refunded goods.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class MallRefundDetailBean {
    public String orderId;  //订单ID
    public int refundStatus;    //退款状态
    /**
     * refundAmount is an int with no unit given here.
     */
    public int refundAmount;    //退款金额
    public String createTime;   // 申请时间
    public String orderRefundId; //退款编号
    public String operateTime;  //审核时间
    public String refundInfo;   //退款说明
    public String auditReason;  //审核原因
    public String refundReason; //退回原因
    public List<GoodsListBean> goodsList;

    /**
     * Prints every field. refundStatus is an int but is wrapped in quotes, so a status of 2 shows
     * as refundStatus='2', and goodsList prints through each element's own toString.
     */
    @Override
    public String toString() {
        return "MallRefundDetailBean{" +
                "orderId='" + orderId + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", refundAmount=" + refundAmount +
                ", createTime='" + createTime + '\'' +
                ", orderRefundId='" + orderRefundId + '\'' +
                ", operateTime='" + operateTime + '\'' +
                ", refundInfo='" + refundInfo + '\'' +
                ", auditReason='" + auditReason + '\'' +
                ", refundReason='" + refundReason + '\'' +
                ", goodsList=" + goodsList +
                '}';
    }
}
