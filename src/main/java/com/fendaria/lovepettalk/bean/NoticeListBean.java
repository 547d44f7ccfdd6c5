/*
 * Describes one notice in a list and, by extending LitePal's LitePalSupport, can also be stored
 * through LitePal's local database calls.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class NoticeListBean extends LitePalSupport implements Serializable {

    /**
     * TYPE_HEADER and TYPE_DATA are values meant for itemType; nothing here enforces them, and an
     * unset itemType is 0, which matches neither.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    /*"noticeId": "string",
        "noticeTitle": "string",
        "desc": "string",
        "noticeImage": "string",
        "publishTime": "string"*/
    public String noticeId;
    public String noticeTitle;
    public String desc;
    public String noticeImage;
    public String noticeHtmlLocation;
    public String publishTime;
    /**
     * isRead starts false and has no entry in the sample block.
     */
    public boolean isRead;
    public int itemType;

    @Override
    public String toString() {
        return "NoticeListBean{" +
                "noticeTitle='" + noticeTitle + '\'' +
                ", noticeId='" + noticeId + '\'' +
                ", desc='" + desc + '\'' +
                ", noticeImage='" + noticeImage + '\'' +
                ", noticeHtmlLocation='" + noticeHtmlLocation + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", isRead=" + isRead +
                ", itemType=" + itemType +
                '}';
    }
}
