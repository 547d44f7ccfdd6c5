/*
 * Groups a column id and title with the albums recommended under it; DiscoverHomeBean uses it as
 * the element type of its recommendation list.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class ColumnRecommendBean {
    /**
     * albumList : [{"albumId":"string","title":"string","coverImg":"string"}]
     * columnId : string
     * title :
     */

    private String columnId;
    private String title;
    private List<AlbumBean> albumList;

    public List<AlbumBean> getAlbumList() {
        return albumList;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the caller's list reference as given, so later edits to that list show through
     * getAlbumList.
     */
    public void setAlbumList(List<AlbumBean> albumList) {
        this.albumList = albumList;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
