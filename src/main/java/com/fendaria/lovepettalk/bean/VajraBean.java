/*
 * Describes one entry of the vajra configuration: the entry's own id and icon, plus the id, name
 * and icon of the category it points to. It implements Serializable so that VajraDataBean can hold
 * a list of these entries and still serialize. toString prints four of the five fields and leaves
 * out categoryIcon.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

/**
 * 金刚位配置
 */
public class VajraBean implements Serializable {

    /**
     * vajraId : 1190522163879047168
     * categoryId : 1153094146446155777
     * vajraIcon : 图标
     * categoryName : 分类名
     */
    private String vajraId; //金刚位Id,
    private String categoryId; //渠道分类Id（自定义金刚位，无分类）
    /**
     * vajraIcon and categoryIcon are separate fields, so an entry carries its own icon and its
     * category's icon side by side, and a reader chooses which one to use.
     */
    private String vajraIcon;//金刚位图标
    private String categoryName;//渠道分类名称
    private String categoryIcon;//渠道分类图标

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getVajraIcon() {
        return vajraIcon;
    }

    public String getVajraId() {
        return vajraId;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setVajraIcon(String vajraIcon) {
        this.vajraIcon = vajraIcon;
    }

    public void setVajraId(String vajraId) {
        this.vajraId = vajraId;
    }

    @Override
    public String toString() {
        return "VajraBean{" +
                "vajraId='" + vajraId + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", vajraIcon='" + vajraIcon + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}
