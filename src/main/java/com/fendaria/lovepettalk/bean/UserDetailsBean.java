/*
 * Holds a user's profile: area, gender, contact details and nicknames, birthday, channel and
 * membership state. Every field is private with one getter and one setter, so the object is a
 * plain carrier with no checks or derived values. Dates and status flags are kept as Strings, and
 * only memberType and join are ints.
 */
package com.fendaria.lovepettalk.bean;

/**
 * 用户信息
 */
public class UserDetailsBean {

    /**
     * userArea : {"id":1,"areaCode":"北京","gmtCreate":"2019-08-13 01:03:09","gmtModified":"2019-08-14 10:44:02"}
     * headImageUrl :
     * gender : 0
     * birthday : 2019-08-22
     * channelName : 微信
     */
    private UserAreaBean userArea;
    /**
     * gender is a String here, so code that tests it must compare text such as "0" and not an int.
     */
    private String gender;
    private String headImageUrl;
    private String mobile;
    private String nickName;
    /**
     * birthday is stored as text with no parsing, so any check of its format is left to whoever
     * reads getBirthday.
     */
    private String birthday;
    private String channelName;
    private String wxNickName;
    private String selfPromoterKey; //自己的推广码，此推广码只有正式会员才有
    private String memberCardPrompt; //会员中断提示语
    private String memberCardName;//会员卡类型
    private String memberExpireTime;//会员过期时间
    /**
     * memberExpiredStatus is a String while memberType is an int, so the two codes are compared in
     * different ways.
     */
    private String memberExpiredStatus; //是否过期：0-未过期，1-已过期
    private int memberType; //会员类型 0普通用户，1月度会员，2季度会员，3年度会员，4半年会员
    /**
     * join starts at 0, so an object whose source never sets it reads as 0.
     */
    private int join=0; //是否有加入战队 0未加入 1已加入

    public String getBirthday() {
        return birthday;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getJoin() {
        return join;
    }

    public String getMemberCardName() {
        return memberCardName;
    }

    public String getMemberCardPrompt() {
        return memberCardPrompt;
    }

    public String getMemberExpireTime() {
        return memberExpireTime;
    }

    public String getMemberExpiredStatus() {
        return memberExpiredStatus;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSelfPromoterKey() {
        return selfPromoterKey;
    }

    /**
     * Returns the stored UserAreaBean itself, which is null until set, so callers check for null
     * before reading its members.
     */
    public UserAreaBean getUserArea() {
        return userArea;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public void setMemberCardName(String memberCardName) {
        this.memberCardName = memberCardName;
    }

    public void setMemberCardPrompt(String memberCardPrompt) {
        this.memberCardPrompt = memberCardPrompt;
    }

    public void setMemberExpireTime(String memberExpireTime) {
        this.memberExpireTime = memberExpireTime;
    }

    public void setMemberExpiredStatus(String memberExpiredStatus) {
        this.memberExpiredStatus = memberExpiredStatus;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSelfPromoterKey(String selfPromoterKey) {
        this.selfPromoterKey = selfPromoterKey;
    }

    public void setUserArea(UserAreaBean userArea) {
        this.userArea = userArea;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }


}
