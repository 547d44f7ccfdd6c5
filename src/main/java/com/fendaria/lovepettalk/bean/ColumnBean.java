/*
 * Three strings for one column entry (its id, title and an image reference), each exposed through
 * a getter and setter that store and return the value unchanged.
 */
package com.fendaria.lovepettalk.bean;

/**
 * @ClassName ColumnBean
 * @description 专栏
 */
public class ColumnBean {
    private String columnId;
    private String title;
    private String jgqImageUrl;

    public String getColumnId() {
        return columnId;
    }

    public String getJgqImageUrl() {
        return jgqImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setJgqImageUrl(String jgqImageUrl) {
        this.jgqImageUrl = jgqImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
