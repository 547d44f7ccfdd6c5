/*
 * Holds one goods section as an integer total and a list of goods. It is Serializable, so it can
 * travel inside the serialized home page bean.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;
import java.util.List;

public class ShopMallHomeGoodsBean implements Serializable {

    /**
     * Stored apart from list and not derived from its size, so the two can differ, e.g. a total of
     * 40 with 10 goods in the list.
     */
    private int total;

    private List<MallHomeGoodsBean> list;

    public int getTotal() {
        return this.total;
    }

    public List<MallHomeGoodsBean> getList() {
        return this.list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<MallHomeGoodsBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ShopMallHomeGoodsBean{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
