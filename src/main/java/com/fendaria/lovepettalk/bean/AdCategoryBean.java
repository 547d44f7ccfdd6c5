package com.fendaria.lovepettalk.bean;

/**
 * Category target of a type-16 ad, parsed from the ad's targetContent JSON. categoryId may hold
 * "levelOne,levelTwo".
 */
public class AdCategoryBean {

    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
