/*
 * Carries one integer, the search result tab type, through a plain getter and setter.
 */
package com.fendaria.lovepettalk.bean;

public class ResultTabBean {
    // 搜索结果标签的类型
    private int tabType;

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
