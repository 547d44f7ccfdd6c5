/*
 * Bundles one vajra configuration: its id, the number of rows to show and the ordered list of
 * VajraBean entries. Because VajraBean is also Serializable, the whole bundle, list included, can
 * be serialized as one object provided the List implementation can be serialized too.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 金刚位配置
 */
public class VajraDataBean implements Serializable {

    /**
     * vajraConfigId : 1190522171131940866
     * showRows : 1
     * vajraList : [{"vajraId":"1190522163879047168","categoryId":"1153094146446155777","vajraIcon":"","categoryName":"分类名"}]
     */
    private String vajraConfigId; //金刚位配置Id,
    private int showRows; //展示行数',
    private List<VajraBean> vajraList;//金刚位列表,

    public int getShowRows() {
        return showRows;
    }

    public String getVajraConfigId() {
        return vajraConfigId;
    }

    /**
     * Returns the stored list itself and not a copy, so changes made through it change this
     * object.
     */
    public List<VajraBean> getVajraList() {
        return vajraList;
    }

    public void setShowRows(int showRows) {
        this.showRows = showRows;
    }

    public void setVajraConfigId(String vajraConfigId) {
        this.vajraConfigId = vajraConfigId;
    }

    public void setVajraList(List<VajraBean> vajraList) {
        this.vajraList = vajraList;
    }

    @Override
    public String toString() {
        return "VajraDataBean{" +
                "vajraConfigId='" + vajraConfigId + '\'' +
                ", showRows=" + showRows +
                ", vajraList=" + vajraList +
                '}';
    }
}
