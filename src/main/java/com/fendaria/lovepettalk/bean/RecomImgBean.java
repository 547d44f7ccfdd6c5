/*
 * Holds one image recommendation as plain strings: the picture and subtitle to show, and where a
 * tap leads. There is no logic, so unset fields stay null.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

/**
 * An image recommendation on the home page. Serializable, because HomeDataBean holds it.
 */
public class RecomImgBean implements Serializable {

    private String imgId;
    /**
     * PathHelper.getImagePath turns this into a loadable address whether it holds a full address
     * or a server path.
     */
    private String imgUrl;
    private String subTitle;
    private String targetId;
    /**
     * Type, id and content together describe the tap target; all three are strings, and which of
     * them are filled depends on the type.
     */
    private String targetType;
    private String targetContent;

    public String getImgId() {
        return imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }
}
