/*
 * Lists five order states, each with a label and a type code. The codes 0 to 4 follow declaration
 * order, so each matches ordinal().
 */
package com.fendaria.lovepettalk.bean;

public enum MallOrderState {

    PAY("待付款",0),
    WAIT_SHIP("待发货",1),
    WAIT_RECEIPT("待收货",2),
    FINISHED("已完成",3),
    CLOSED("已关闭",4);

    private String name;
    private int type;


    MallOrderState(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
