/*
 * Root level of the area tree. Each province lists its cities in children, and each city lists its
 * districts, so choosing a place walks from province to city to district.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

/**
 * A province in the area tree returned by pet-common-front/area/cityTreeList, holding its cities.
 */
public class TreeCityBean {

    private String id;
    private String name;
    private List<CityBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }
}
