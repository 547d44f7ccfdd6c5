/*
 * Bundles two ad slots, a column list and a list of recommended columns, where each recommended
 * column holds its own album list. Both ad slots use AdsBean, matching the identical shapes in the
 * sample below.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class DiscoverHomeBean{
    /**
     * banner : {"contentType":1,"advertId":"string","advertPicUrl":"string","targetUrl":"string","title":"string"}
     * columnList : [{"columnId":"string","coverImgUrl":"string","title":"string"}]
     * columnRecommendList : [{"albumList":[{"albumId":"string","title":"string","coverImg":"string"}],"columnId":"string","title":"string"}]
     * single : {"contentType":1,"advertId":"string","advertPicUrl":"string","targetUrl":"string","title":"string"}
     */

    private AdsBean banner;
    /**
     * single is a separate AdsBean reference from banner, so setting one never changes the other.
     */
    private AdsBean single;
    private List<ColumnBean> columnList;
    private List<ColumnRecommendBean> columnRecommendList;

    public AdsBean getBanner() {
        return banner;
    }

    public List<ColumnBean> getColumnList() {
        return columnList;
    }

    public List<ColumnRecommendBean> getColumnRecommendList() {
        return columnRecommendList;
    }

    public AdsBean getSingle() {
        return single;
    }

    public void setBanner(AdsBean banner) {
        this.banner = banner;
    }

    public void setColumnList(List<ColumnBean> columnList) {
        this.columnList = columnList;
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public void setColumnRecommendList(List<ColumnRecommendBean> columnRecommendList) {
        this.columnRecommendList = columnRecommendList;
    }

    public void setSingle(AdsBean single) {
        this.single = single;
    }

}
