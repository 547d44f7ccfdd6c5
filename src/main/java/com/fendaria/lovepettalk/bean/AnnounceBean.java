/*
 * Announcement record with five public string fields. Extending LitePalSupport lets an instance be
 * saved to and queried from LitePal's SQLite store, and implementing Serializable lets it pass
 * through Java serialization.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class AnnounceBean extends LitePalSupport implements Serializable {
    public String noticeHtmlLocation;
    public String publishTime;
    public String noticeImage;
    public String noticeTitle;
    public String noticeId;

    @Override
    public String toString() {
        return "AnnounceBean{" +
                "noticeHtmlLocation='" + noticeHtmlLocation + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", noticeImage='" + noticeImage + '\'' +
                ", noticeTitle='" + noticeTitle + '\'' +
                ", noticeId='" + noticeId + '\'' +
                '}';
    }
}
