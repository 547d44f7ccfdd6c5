/*
 * Holds one recent-conversation row: account id, name, avatar URL, tid, last message content, time
 * and an unread count, through plain accessors.
 */
package com.fendaria.lovepettalk.bean;

public class RecentMsgBean {

    /**
     * accid : 411360
     * avatarUrl : 头像url
     * tid : 云信id
     * content : 消息内容
     * time : 消息时间 => 转成分钟展示
     * unReadCount : 未读消息数
     */

    private String accid;
    /**
     * name has no entry in the sample block and stays null unless set.
     */
    private String name;
    private String avatarUrl;
    private String tid;
    private String content;
    /**
     * time is stored as a String; any conversion to minutes for display happens outside this
     * class.
     */
    private String time;
    /**
     * unReadCount reads 0 when unset, the same as a conversation with nothing unread.
     */
    private int unReadCount;

    public String getAccid() {
        return accid;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTid() {
        return tid;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
