package com.fendaria.lovepettalk.bean;

//视频订单剩余信息
public class VideoChatRemainBean {

    /**
     * orderStatus : 1  //订单状态 0未开始 1已过期 2已交费 3已上传病历 4问诊中 5已问诊
     * expireTime : string  到期时间
     */

    private String expireTime;
    /**
     * An unset orderStatus reads as 0, the same as the "not started" code.
     */
    private int orderStatus;

    public String getExpireTime() {
        return expireTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

}
