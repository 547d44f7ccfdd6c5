/*
 * Middle level of the area tree: a TreeCityBean province holds these in its children, and each
 * city holds its districts as AreaBean entries in its own children.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

/**
 * A city in the area tree, holding its districts.
 */
public class CityBean {

    private String id;
    private String name;
    private List<AreaBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaBean> getChildren() {
        return children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(List<AreaBean> children) {
        this.children = children;
    }
}
