/*
 * Holds one long-video album card (album id, name, image, content, two mark strings and a play
 * count) as Strings with bare getters and setters. playCount is text, not a number, so sorting or
 * summing counts needs parsing first. LongVideoDetailBean.RecommendListBean carries the same
 * fields except customMark, but the two types are not interchangeable.
 */
package com.fendaria.lovepettalk.bean;

public class LongVideoBean {
    private String albumId;
    private String content;
    private String cornerMark;
    private String customMark;
    private String image;
    private String name;
    private String playCount;

    public String getAlbumId() {
        return albumId;
    }

    public String getContent() {
        return content;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public String getCustomMark() {
        return customMark;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    public void setCustomMark(String customMark) {
        this.customMark = customMark;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }
}
