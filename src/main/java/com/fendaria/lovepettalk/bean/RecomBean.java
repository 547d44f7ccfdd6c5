/*
 * Holds one recommendation entry (id, image, subtitle, target content, id and type) and implements
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapters call getItemType
 * to pick the layout for each row.
 */
package com.fendaria.lovepettalk.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecomBean implements MultiItemEntity {

    /*
     * recomId : 1
     * recomImg : string
     * recomSubTitle : 新老板娘上任
     * targetContent : string
     * targetId : PI21
     * targetType : 1
     */

    private String recomId;
    private String recomImg;
    private String recomSubTitle;
    private String targetContent;
    private String targetId;
    /**
     * targetType is a String even though the sample shows 1, and it is separate from the int
     * itemType.
     */
    private String targetType;
    /**
     * RECOM_IMG is 0, the default of an unset itemType, so an entry whose type is never set is
     * treated as an image entry; RECOM_TEXT needs an explicit setItemType(1).
     */
    public static final int RECOM_IMG = 0;//图片
    public static final int RECOM_TEXT = 1;//文字
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getRecomId() {
        return recomId;
    }

    public String getRecomImg() {
        return recomImg;
    }

    public String getRecomSubTitle() {
        return recomSubTitle;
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

    /**
     * itemType changes only through this setter; setting the other fields does not affect it.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setRecomId(String recomId) {
        this.recomId = recomId;
    }

    public void setRecomImg(String recomImg) {
        this.recomImg = recomImg;
    }

    public void setRecomSubTitle(String recomSubTitle) {
        this.recomSubTitle = recomSubTitle;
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
}
