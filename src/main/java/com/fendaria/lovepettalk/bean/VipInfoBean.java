/*
 * Holds one user's membership snapshot as a plain Serializable record: nickname, avatar, channel,
 * card name and expiry, discounts, a gift count, and limit/count pairs for image-text and video
 * inquiries. Every field is private and is reached only through a getter and setter that store or
 * return it unchanged. Nothing is validated or derived here.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so the JVM computes one from the class shape. Adding,
 * removing or retyping a field changes it, and previously serialized instances then fail to read
 * back.
 */
public class VipInfoBean implements Serializable {

    private String channelName;//渠道名称
    /**
     * This is a primitive int, so it reads 0 when never set. The same holds for every int field
     * here, so 0 cannot be told apart from a missing value.
     */
    private int giftNum;
    private String headImageUrl;//用户头像
    /**
     * The limit and count below are stored independently. No code here keeps the count within the
     * limit.
     */
    private int imagetextInquiryLimit;
    private int imagetextInquiryNum;
    private String memberCardName;//会员卡名称
    private String memberExpireTime;//会员卡到期时间
    /**
     * The expiry status is kept as text, not a boolean. This class gives no meaning to its values,
     * so callers must compare the strings.
     */
    private String memberExpiredStatus;
    /**
     * Both discounts are plain ints with no scale defined in this class.
     */
    private int memberGoodsDiscount;
    private int memberInquiryDiscount;//会员折扣
    /**
     * The member type is stored as given. It defaults to 0 if the source never sets it.
     */
    private int memberType;
    private String nickName;//用户名
    private int videoInquiryLimit;//视频问诊总次数
    private int videoInquiryNum; //剩余视频问诊次数

    public String getChannelName() {
        return channelName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getImagetextInquiryLimit() {
        return imagetextInquiryLimit;
    }

    public int getImagetextInquiryNum() {
        return imagetextInquiryNum;
    }

    public String getMemberCardName() {
        return memberCardName;
    }

    public String getMemberExpireTime() {
        return memberExpireTime;
    }

    public String getMemberExpiredStatus() {
        return memberExpiredStatus;
    }

    public int getMemberGoodsDiscount() {
        return memberGoodsDiscount;
    }

    public int getMemberInquiryDiscount() {
        return memberInquiryDiscount;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getVideoInquiryLimit() {
        return videoInquiryLimit;
    }

    public int getVideoInquiryNum() {
        return videoInquiryNum;
    }

    /**
     * The setters accept any value, including null strings and negative counts.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setImagetextInquiryLimit(int imagetextInquiryLimit) {
        this.imagetextInquiryLimit = imagetextInquiryLimit;
    }

    public void setImagetextInquiryNum(int imagetextInquiryNum) {
        this.imagetextInquiryNum = imagetextInquiryNum;
    }

    public void setMemberCardName(String memberCardName) {
        this.memberCardName = memberCardName;
    }

    public void setMemberExpireTime(String memberExpireTime) {
        this.memberExpireTime = memberExpireTime;
    }

    public void setMemberExpiredStatus(String memberExpiredStatus) {
        this.memberExpiredStatus = memberExpiredStatus;
    }

    public void setMemberGoodsDiscount(int memberGoodsDiscount) {
        this.memberGoodsDiscount = memberGoodsDiscount;
    }

    public void setMemberInquiryDiscount(int memberInquiryDiscount) {
        this.memberInquiryDiscount = memberInquiryDiscount;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVideoInquiryLimit(int videoInquiryLimit) {
        this.videoInquiryLimit = videoInquiryLimit;
    }

    public void setVideoInquiryNum(int videoInquiryNum) {
        this.videoInquiryNum = videoInquiryNum;
    }
}
