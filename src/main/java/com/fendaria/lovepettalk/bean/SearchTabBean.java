package com.fendaria.lovepettalk.bean;

/**
 * A search result tab: its title and its type, a number sent as a string.
 */
public class SearchTabBean {

    private String tagName;
    private String type;

    public String getTagName() {
        return tagName;
    }

    public String getType() {
        return type;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
