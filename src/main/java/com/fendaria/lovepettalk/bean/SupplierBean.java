/*
 * Groups cart goods under one supplier with a selection flag. The cart bean's valid and invalid
 * lists are made of these groups.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class SupplierBean {

    private String supplierId;
    private String supplierName;
    private boolean isSelected;

    /**
     * Returned and replaced as the list reference itself, so outside changes to it are seen here.
     */
    private List<CartGoodsBean> goodList;

    public List<CartGoodsBean> getGoodList() {
        return this.goodList;
    }

    public String getSupplierId() {
        return this.supplierId;
    }

    public String getSupplierName() {
        return this.supplierName;
    }

    /**
     * The flag belongs to the supplier only. setSelected changes just this boolean and leaves
     * goodList untouched.
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setGoodList(List<CartGoodsBean> goodList) {
        this.goodList = goodList;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
