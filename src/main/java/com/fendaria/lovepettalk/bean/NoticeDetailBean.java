package com.fendaria.lovepettalk.bean;

public class NoticeDetailBean {
    /**
     * noticeId : MP19111300000001
     * noticeTitle : 12345
     * noticeType : 1
     * noticeChannel : 1
     * noticeImage : 门店通知图片
     * noticeHtmlLocation : 门店通知html
     * "shareContent": "string"
     */
    public String noticeId;
    public String noticeTitle;
    /**
     * noticeType is a double even though the sample shows 1, so printing it gives 1.0.
     */
    public double noticeType;
    public int noticeChannel;
    public String noticeImage;
    public String noticeHtmlLocation;
    public String publishTime;
    public String shareContent;
}
