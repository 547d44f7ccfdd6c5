/*
 * Holds one voucher status option with an id, a name and a selection flag.
 */
package com.fendaria.lovepettalk.bean;

/**
 * 抵用券状态实体bean
 */

public class StatusBean {

    public String id;
    public String name;
    public boolean isSelectd;

    @Override
    public String toString() {
        // Labels the name field as voucherName in the printed text.
        return "StatusBean{" +
                "id='" + id + '\'' +
                ", voucherName='" + name + '\'' +
                ", isSelectd=" + isSelectd +
                '}';
    }

}
