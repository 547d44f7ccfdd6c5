/*
 * Describes one short video: ids, duration, cover and play addresses, title, creator id, name and
 * avatar, a count string, follow and like flags stored as "0"/"1" strings, an integer source and
 * an integer publish status. It is Serializable so it can be passed whole. toString prints every
 * field except status.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class ShortVideoBean implements Serializable {

    private String shortVideoId;

    /**
     * Duration is text, so it is neither parsed nor checked.
     */
    private String duration;

    private String imageUrl;

    private String title;

    private String playUrl;

    private String creatorId;

    private String creatorName;

    private String headImageUrl;

    /**
     * A string, so no numeric parsing or formatting happens here.
     */
    private String nominalNum;

    /**
     * "0"表示未关注，"1"表示已关注
     */
    private String isFollow;

    /**
     * "0"表示未点赞，"1"表示已点赞
     */
    private String isLike;

    /**
     * Integer source marker. This class gives its values no meaning and it defaults to 0.
     */
    private int from;

    // 短视频对应的状态 0表示未发布，1表示已发布
    private int status;

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDuration() {
        return duration;
    }

    public int getFrom() {
        return from;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the raw string. A test written as "1".equals(getIsFollow()) gives false rather than
     * throwing when the field is unset, and the same holds for getIsLike.
     */
    public String getIsFollow() {
        return isFollow;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getNominalNum() {
        return nominalNum;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getShortVideoId() {
        return shortVideoId;
    }

    /**
     * Reads 0 when never set, which the field comment counts as unpublished.
     */
    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setNominalNum(String nominalNum) {
        this.nominalNum = nominalNum;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setShortVideoId(String shortVideoId) {
        this.shortVideoId = shortVideoId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * status is missing from the printed text, so two videos that differ only in publish state
     * print alike.
     */
    @Override
    public String toString() {
        return "ShortVideoBean{" +
                "shortVideoId='" + shortVideoId + '\'' +
                ", duration='" + duration + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", title='" + title + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", nominalNum='" + nominalNum + '\'' +
                ", isFollow='" + isFollow + '\'' +
                ", isLike='" + isLike + '\'' +
                ", from=" + from +
                '}';
    }

}
