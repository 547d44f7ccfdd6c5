/*
 * Holds a shopping cart split into valid and invalid goods, each as a list of supplier groups.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

/**
 * described:购物车商品的Bean类
 */
public class ShopCartGoodListBean {
    // 有效商品的集合
    private List<SupplierBean> validList;

    // 无效商品的集合
    private List<SupplierBean> invalidList;

    /**
     * Returns null when the list was never set, so iterating the result without a check can throw.
     */
    public List<SupplierBean> getInvalidList() {
        return this.invalidList;
    }

    public List<SupplierBean> getValidList() {
        return this.validList;
    }

    public void setInvalidList(List<SupplierBean> invalidList) {
        this.invalidList = invalidList;
    }

    public void setValidList(List<SupplierBean> validList) {
        this.validList = validList;
    }

}
