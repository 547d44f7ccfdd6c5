/*
 * Holds one text recommendation: an image URL, target content, id and type, and the text and its
 * id; each accessor reads or writes one String field with no checks.
 */
package com.fendaria.lovepettalk.bean;

public class RecomTextBean {

    /**
     * imgUrl : string
     * targetContent : string
     * targetId : PI29
     * targetType : 1
     * textContent : 门诊服务
     * textId : 1
     */

    private String imgUrl;
    private String targetContent;
    private String targetId;
    /**
     * targetType and textId are Strings although the sample shows numbers, so compare them with
     * equals rather than as ints.
     */
    private String targetType;
    private String textContent;
    /**
     * All six fields default to null when the source leaves them out.
     */
    private String textId;

    public String getImgUrl() {
        return imgUrl;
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

    public String getTextContent() {
        return textContent;
    }

    public String getTextId() {
        return textId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }
}
