package com.fendaria.lovepettalk.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * One row of the sectioned shopping cart: a header row carries a SupplierBean, a goods row a
 * CartGoodsBean.
 */
public class SupplierCartBean extends JSectionEntity {

    private final boolean isHeader;
    private final Object object;

    public SupplierCartBean(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }
}
