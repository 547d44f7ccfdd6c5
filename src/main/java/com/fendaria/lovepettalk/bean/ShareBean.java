/*
 * Gathers the values a share action reads: title, activity and share image addresses, a pet
 * avatar, share title, content and link, and an item id. All are strings behind getters and
 * setters.
 */
package com.fendaria.lovepettalk.bean;

/**
 * desc:  分享实体类
 */

public class ShareBean {
    
    // 分享标题
    private String title;
    
    // 活动图片地址
    private String activityImg;
    
    // 分享图片地址
    private String shareImg;

    // 宠物头像
    private String imgUrl;

    /**
     * Separate from title above. Each has its own getter and setter, and neither falls back to the
     * other when null.
     */
    private String shareTitle;
    
    // 分享内容
    private String shareContent;
    
    // 分享链接
    private String shareUrl;

    // 分享的微淘Id
    private String itemId;

    /**
     * Returns title, not shareTitle. The two getters read different fields.
     */
    public String getTitle() {
        return this.title;
    }

    public String getActivityImg() {
        return this.activityImg;
    }

    public String getShareImg() {
        return this.shareImg;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareContent() {
        return this.shareContent;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    /**
     * imgUrl has its own getter and setter placed apart from the other image fields. It is set
     * independently of shareImg and activityImg.
     */
    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
