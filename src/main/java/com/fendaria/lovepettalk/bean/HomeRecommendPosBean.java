/*
 * Plain Serializable record for one convenience-service recommendation slot, the element type of
 * HomeDataBean.jgqRecommendList. Each field has a getter and setter that read or replace it with
 * no checks, so an unset String stays null and an unset int reads as 0.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

/**
 * 首页便捷服务推荐位实体
 */
public class HomeRecommendPosBean implements Serializable {
    /**
     * areaType and targetType are ints, so a missing value reads as 0, which cannot be told apart
     * from an explicit 0.
     */
    private int areaType;
    /**
     * clickNum is kept as a String, not a number; code that compares or adds counts must parse it
     * first and handle null.
     */
    private String clickNum;
    /**
     * createTime and updateTime are plain strings; no date format is imposed or checked here.
     */
    private String createTime;
    private String creator;
    private String id;
    private String imageUrl;
    private String recommendId;
    private String recommendPositionId;
    /**
     * What targetId refers to depends on targetType; nothing in this class checks that the two
     * agree.
     */
    private String targetId;
    private int targetType;
    private String updateTime;
    private String updater;
    /**
     * wxPath is stored exactly as given, with no checks.
     */
    private String wxPath;

    public int getAreaType() {
        return areaType;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getRecommendPositionId() {
        return recommendPositionId;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Returns 0 when the value was never set.
     */
    public int getTargetType() {
        return targetType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdater() {
        return updater;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setRecommendPositionId(String recommendPositionId) {
        this.recommendPositionId = recommendPositionId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }
}
