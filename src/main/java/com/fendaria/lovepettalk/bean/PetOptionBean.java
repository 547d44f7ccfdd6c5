/*
 * Holds one pet class option: an icon URL, a display name and a class id, read and written through
 * plain accessors with no checks.
 */
package com.fendaria.lovepettalk.bean;

public class PetOptionBean {

    /**
     * classIconUrl : string
     * className : string
     * petClassId : 0
     */

    private String classIconUrl;
    private String className;
    /**
     * petClassId is a String although the sample shows 0.
     */
    private String petClassId;

    public String getClassIconUrl() {
        return classIconUrl;
    }

    public String getClassName() {
        return className;
    }

    public String getPetClassId() {
        return petClassId;
    }

    public void setClassIconUrl(String classIconUrl) {
        this.classIconUrl = classIconUrl;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setPetClassId(String petClassId) {
        this.petClassId = petClassId;
    }
}
