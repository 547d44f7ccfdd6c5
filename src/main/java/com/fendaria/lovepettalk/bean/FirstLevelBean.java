/*
 * Describes a top-level category by its id, its name, an int flag, a nested list of
 * SecondLevelBean children and a selection flag. Getters and setters pass values straight through,
 * and the child list is shared by reference rather than copied.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class FirstLevelBean {

    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning and leaves it
     * at 0 by default.
     */
    private int allOnShelfGoodsFlag;
    private String categoryId;
    private List<SecondLevelBean> categoryList;
    private String categoryName;
    private boolean isSelected;

    public int getAllOnShelfGoodsFlag() {
        return allOnShelfGoodsFlag;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<SecondLevelBean> getCategoryList() {
        return categoryList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAllOnShelfGoodsFlag(int allOnShelfGoodsFlag) {
        this.allOnShelfGoodsFlag = allOnShelfGoodsFlag;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryList(List<SecondLevelBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
