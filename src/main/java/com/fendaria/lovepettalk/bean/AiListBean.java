/*
 * Chat list item for a multi-type list adapter. getItemType returns whatever setItemType stored,
 * the adapter library uses that value to choose the row layout, and the three constants name the
 * expected values.
 */
package com.fendaria.lovepettalk.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AiListBean implements MultiItemEntity {

    public final static int AI_WELECOME = 0;//ai客服入口
    public final static int AI_CUSTOMER = 1;//ai客服
    public final static int AI_DOCTOR = 2;//ai看病
    private String content;
    /**
     * Both flags start false, so a new item shows no waiting state and is not marked as pet until
     * set.
     */
    private boolean showWaiting = false;
    private boolean isPet = false;
    /**
     * Defaults to 0, which equals AI_WELECOME, until setItemType is called.
     */
    private int itemType;

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isPet() {
        return isPet;
    }

    public boolean isShowWaiting() {
        return showWaiting;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPet(boolean pet) {
        isPet = pet;
    }

    public void setShowWaiting(boolean showWaiting) {
        this.showWaiting = showWaiting;
    }


}
