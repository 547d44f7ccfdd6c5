/*
 * Holds three strings, APPNumber, content and ICPNumber. The fields are public and also have
 * getters and setters, so both paths read and write the same values.
 */
package com.fendaria.lovepettalk.bean;

public class IPCBean {

    public String APPNumber;
    public String content;
    public String ICPNumber;

    public String getAPPNumber() {
        return APPNumber;
    }

    public String getContent() {
        return content;
    }

    public String getICPNumber() {
        return ICPNumber;
    }

    public void setAPPNumber(String APPNumber) {
        this.APPNumber = APPNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setICPNumber(String ICPNumber) {
        this.ICPNumber = ICPNumber;
    }
}
