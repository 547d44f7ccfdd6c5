/*
 * Holds a permission entry's dicType, description and title; the fields are public and also have
 * plain accessors, so direct access and the getters or setters act alike.
 */
package com.fendaria.lovepettalk.bean;

public class PermissionBean {

    public String dicType;
    public String perDesc;
    public String title;

    public String getDicType() {
        return dicType;
    }

    public String getPerDesc() {
        return perDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setDicType(String dicType) {
        this.dicType = dicType;
    }

    public void setPerDesc(String perDesc) {
        this.perDesc = perDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
