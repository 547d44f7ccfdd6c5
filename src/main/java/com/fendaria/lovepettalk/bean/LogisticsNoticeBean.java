/*
 * Stores one order-logistics notice as a LitePal-backed record whose public fields are read and
 * written directly, with no accessors.
 */
package com.fendaria.lovepettalk.bean;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.LitePalSupport;

public class LogisticsNoticeBean extends LitePalSupport {
    public static int DELIVERY_SEND = 1,
            CONFIRM_RECEIPT = 2,
            REFUND_REJECT = 3,
            REFUND_AGREE = 4,
            REFUND_SUCCESS = 5;
    public String orderNo;
    public String goodsImage;
    public String orderId;
    public boolean isReaded;
    public int orderStatus;
    /**
     * Gson maps the JSON keys messageTitle and messageContent onto title and content.
     */
    @SerializedName("messageTitle")
    public String title;
    @SerializedName("messageContent")
    public String content;
    public String updateTime;
}
