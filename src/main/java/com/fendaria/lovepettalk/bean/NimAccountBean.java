/*
 * Holds a chat account id and token; @SerializedName ties accId to the key accid and accToken to
 * the key token, so renaming the Java fields keeps those keys.
 */
package com.fendaria.lovepettalk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 云信账号信息
 */
public class NimAccountBean {

    /**
     * accid : 411360
     * token : <token>
     */

    @SerializedName("accid")
    public String accId;

    @SerializedName("token")
    public String accToken;

    @Override
    public String toString() {
        return "NimAccountBean{" +
                "accToken='" + accToken + '\'' +
                ", accId='" + accId + '\'' +
                '}';
    }
}
