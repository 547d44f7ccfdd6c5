/*
 * Describes one membership right: a display name, a small and a big image reference, and an int
 * type code. The fields are private and use pass-through getters and setters. Nothing here
 * interprets the type or checks that the image strings are present.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class VipRightsBean implements Serializable {

    private String bigImage;
    private String memberRightsName;
    private String smallImage;
    /**
     * The type code is stored as given and reads 0 when never set.
     */
    private int type;

    public String getBigImage() {
        return bigImage;
    }

    public String getMemberRightsName() {
        return memberRightsName;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public int getType() {
        return type;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setMemberRightsName(String memberRightsName) {
        this.memberRightsName = memberRightsName;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setType(int type) {
        this.type = type;
    }
}
