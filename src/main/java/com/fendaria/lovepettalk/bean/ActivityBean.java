/*
 * Mutable holder for seven string values about an activity: an id, two separate type labels, a
 * status and three image references. Each private field has one getter and one setter that read
 * and write it directly, with no checks or conversion. Every field stays null until its setter
 * runs, and a null passed to a setter is stored as it is.
 */
package com.fendaria.lovepettalk.bean;

public class ActivityBean {
    private String activityId;
    private String activityType;
    private String coverImg;
    private String squareImg;
    private String status;
    private String themeImgUrl;
    /**
     * type and activityType are independent fields, so setting one leaves the other unchanged or
     * null.
     */
    private String type;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getSquareImg() {
        return squareImg;
    }

    public String getStatus() {
        return status;
    }

    public String getThemeImgUrl() {
        return themeImgUrl;
    }

    public String getType() {
        return type;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setSquareImg(String squareImg) {
        this.squareImg = squareImg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThemeImgUrl(String themeImgUrl) {
        this.themeImgUrl = themeImgUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
