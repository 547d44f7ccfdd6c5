package com.fendaria.lovepettalk.bean;

/**
 * 未读消息类型
 */
public class UnReadNoticeBean {
    /**
     * 1:有未读通知，0:无新提醒
     */
    public int readFlag;
    /**
     * 0无内容，1通知公告，2系统消息，3优惠提醒，4发票消息，5子女提醒
     */
    public int readType;
}
