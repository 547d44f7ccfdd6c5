/*
 * Describes one pet class by icon URL, name and id, plus a selection flag that is separate from
 * those values and starts as false.
 */
package com.fendaria.lovepettalk.bean;

public class FindPetBean {
    private boolean isChoosed;

    private String classIconUrl;
    private String className;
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

    public boolean isChoosed() {
        return isChoosed;
    }

    /**
     * The parameter is named choosed, not isChoosed, so the field can be assigned without a this
     * qualifier.
     */
    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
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
