/*
 * Mutable holder for two pairs of strings, a classification id and name and an album id and name,
 * each behind a plain getter and setter that store and return the value unchanged. Nothing ties
 * the two pairs together, so one pair may be filled while the other stays null.
 */
package com.fendaria.lovepettalk.bean;

public class AdContentBean {
    private String classifyId;
    private String classifyName;
    private String albumSingId;
    private String albumSingName;

    public String getAlbumSingId() {
        return albumSingId;
    }

    public String getAlbumSingName() {
        return albumSingName;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setAlbumSingId(String albumSingId) {
        this.albumSingId = albumSingId;
    }

    public void setAlbumSingName(String albumSingName) {
        this.albumSingName = albumSingName;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }
}
