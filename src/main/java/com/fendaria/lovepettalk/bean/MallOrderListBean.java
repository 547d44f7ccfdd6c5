/*
 * Summarises one order row. Gson maps createTime, payAmount and goodsList onto orderCreateTime,
 * cost and orderListBeans, so these field names differ from MallOrderDetailBean's.
 */
package com.fendaria.lovepettalk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallOrderListBean {
    @SerializedName("createTime")
    public String orderCreateTime;
    public String orderId;
    @SerializedName("payAmount")
    public int cost;
    @SerializedName("goodsList")
    public List<GoodsListBean> orderListBeans;
    public int orderStatus;
    public int orderType;
    public String supplierName;
    public String userId;
}
