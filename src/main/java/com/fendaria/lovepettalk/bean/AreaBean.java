package com.fendaria.lovepettalk.bean;

/**
 * A district (third level of the area tree), or any level copied out by id and name.
 */
public class AreaBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
