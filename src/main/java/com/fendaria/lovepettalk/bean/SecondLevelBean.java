/*
 * Holds the id and name of one second-level category as strings, with getters and setters only;
 * AdCategoryBean's categoryId can join a first-level id with one of these ids.
 */
package com.fendaria.lovepettalk.bean;

/**
 * A second-level goods category inside a FirstLevelBean.
 */
public class SecondLevelBean {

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
