package com.fendaria.lovepettalk.bean;

/**
 * A grid entry on the Mine page: name, local icon and an optional badge count.
 */
public class IconBean {

    private String name;
    private int imgResourceId;
    private Integer num;// 角标数量，可能为空

    public String getName() {
        return name;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public Integer getNum() {
        return num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
