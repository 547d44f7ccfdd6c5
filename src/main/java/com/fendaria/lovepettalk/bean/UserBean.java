/*
 * Holds the user's profile, tokens and membership status, mostly as public fields. It implements
 * Serializable so one object can be passed whole. Gson's SerializedName maps the JSON keys
 * userType and mobile onto roleType and userPhone, and every other field is matched by its own
 * name. Only join is private and is reached through getJoin and setJoin.
 */
package com.fendaria.lovepettalk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBean implements Serializable{
    /**
     * 宠主
     */
    public static final int ROLE_GUEST = 1;
    /**
     * 普通用户
     */
    public static final int ROLE_USER = 2;

    /**
     * 用户类型：1-宠主，2-正式用户
     */
    @SerializedName(value = "userType")
    public int roleType = ROLE_GUEST;
    /**
     * phone, token, tempToken and refreshToken start as empty strings rather than null. The other
     * String fields start null until they are set.
     */
    public String phone = "";
    public String nickName;
    public String headImageUrl;
    /**
     * Gson fills userPhone from the JSON key mobile, while phone above has no mapping and is
     * matched only by a key named phone. The two fields are filled independently.
     */
    @SerializedName(value = "mobile")
    public String userPhone;
    public String token = "";
    public String tempToken ="";
    public String refreshToken="";
    /**
     * memberType and the private join both start at 0, so a new object reads as the 0 code of each
     * until a value is assigned.
     */
    public int memberType=0; //会员类型 0不是 1普通会员 2春季沙特
    public String memberExpiredStatus; //是否过期：0-未过期，1-已过期
    public String memberExpireTime;   //到期时间
    private int join=0; //是否有加入战队 0未加入 1已加入
    public int gender;
    public String promoterKey;
    public String nimId;
    public String nimKey;
    public int agreeAgreement;
    public String openId;
    public String accessToken;
    public String unionId;


    public int getGender() {
        return gender;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getJoin() {
        return join;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNimId() {
        return nimId;
    }

    public String getNimKey() {
        return nimKey;
    }

    public String getPromoterKey() { return promoterKey; }

    public String getToken() {
        return token;
    }

    public void setGender(int gender) { this.gender = gender; }

    public void setJoin(int join) {
        this.join = join;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPromoterKey(String promoterKey) {
        this.promoterKey = promoterKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The text covers every field except promoterKey and join, and it includes the token values as
     * they stand.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "roleType=" + roleType +
                ", phone='" + phone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headImageUrl='" + headImageUrl + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", token='" + token + '\'' +
                ", tempToken='" + tempToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", memberType=" + memberType +
                ", memberExpiredStatus='" + memberExpiredStatus + '\'' +
                ", memberExpireTime='" + memberExpireTime + '\'' +
                ", gender=" + gender +
                ", nimId='" + nimId + '\'' +
                ", nimKey='" + nimKey+ '\'' +
                ", agreeAgreement=" + agreeAgreement +
                ", openId='" + openId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", unionId='" + unionId + '\'' +
                '}';
    }
}
