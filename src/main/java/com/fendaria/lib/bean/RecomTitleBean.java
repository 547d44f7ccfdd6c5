/*
 * Plain holder for the fields of a recommendation title. Every field is a String with a getter and
 * a setter, there is no other logic, and each field stays null until it is set.
 */
package com.fendaria.lib.bean;

/**
 * 基础数据类 (推荐标题数据)
 */
public class RecomTitleBean {
    private String mainTitle;
    private String subTitle;
    /**
     * targetType, targetId and targetContent are kept as independent strings. Nothing in this
     * class ties them together or checks them, so whoever fills them must keep them consistent.
     */
    private String targetContent;
    private String targetId;
    private String targetType;
    private String titleId;
    /**
     * titleImg is stored exactly as given. This class neither validates it nor loads anything from
     * it.
     */
    private String titleImg;

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }
}
