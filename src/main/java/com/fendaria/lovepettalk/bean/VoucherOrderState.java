/*
 * Each constant pairs a display label with a string type code for voucher orders.
 */
package com.fendaria.lovepettalk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券订单状态
 */
public enum VoucherOrderState {
    PAY("待付款","0"),
    UNUSE("待使用","1"),
    USED("已完成","3"),
    EXPIRED("已过期","4"),
    /**
     * The codes do not follow declaration order, because CLOSED carries "2" although it is listed
     * last. Match constants by getType(), not by ordinal().
     */
    CLOSED("已关闭","2");
    private String name;
    private String type;

    VoucherOrderState(String name, String type) {
        this.name=name;
        this.type=type;
    }

    /**
     * Builds a fresh list in declaration order, with codes 0, 1, 3, 4, 2. The caller owns it, so
     * changing it does not affect the enum.
     */
    public static List<VoucherOrderState> getAllStatus() {
        List<VoucherOrderState> list = new ArrayList<>();
        list.clear();
        list.add(PAY);
        list.add(UNUSE);
        list.add(USED);
        list.add(EXPIRED);
        list.add(CLOSED);
        return list;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * These setters change the shared enum constant itself. Every user of that constant sees the
     * new name or type for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
