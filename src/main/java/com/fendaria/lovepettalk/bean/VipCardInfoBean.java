/*
 * Describes one membership card offer: its id, name, image, type, price, length in days, two
 * percentage discounts, a list of rights, and the gift and inquiry allowances. It implements
 * Serializable, so a whole card can be passed on as long as each VipRightsBean in
 * memberRightsVoList can also be serialized. Every field is private with plain accessors and no
 * derived values.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条会员卡信息
 */
public class VipCardInfoBean implements Serializable {

    private String memberCardId; //会员卡ID
    /**
     * memberExpireDay is a count of days, not a date, so a card of 30 days runs for 30 days from
     * its start. Turning that into an end date is left to the caller.
     */
    private int memberExpireDay;//到期时间（天）
    /**
     * Both discounts are whole-number percents held as ints, so applying one means dividing by
     * 100. Integer division drops the fraction, so 199 * 85 / 100 gives 169.
     */
    private int memberInquiryDiscount; //会员问诊价格折扣(%)
    private int memberGoodsDiscount;//会员商品价格折扣(%)
    private int memberType;
    private String memberCardName;
    private String memberCardImage;
    /**
     * memberPrice is an int with no unit given here.
     */
    private int memberPrice;
    private List<VipRightsBean> memberRightsVoList;
    private int giftNum; //每月赠送礼品数量
    /**
     * Each inquiry kind has a Limit field and a Num field. This class keeps them separate and
     * checks no relation between them.
     */
    private int imagetextInquiryLimit; //图文问诊赠送次数
    private int imagetextInquiryNum;
    private int videoInquiryLimit;
    private int videoInquiryNum;



    public int getGiftNum() {
        return giftNum;
    }

    public int getImagetextInquiryLimit() {
        return imagetextInquiryLimit;
    }

    public int getImagetextInquiryNum() {
        return imagetextInquiryNum;
    }

    public String getMemberCardId() {
        return memberCardId;
    }

    public String getMemberCardImage() {
        return memberCardImage;
    }

    public String getMemberCardName() {
        return memberCardName;
    }

    public int getMemberExpireDay() {
        return memberExpireDay;
    }

    public int getMemberGoodsDiscount() {
        return memberGoodsDiscount;
    }

    public int getMemberInquiryDiscount() {
        return memberInquiryDiscount;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public List<VipRightsBean> getMemberRightsVoList() {
        return memberRightsVoList;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getVideoInquiryLimit() {
        return videoInquiryLimit;
    }

    public int getVideoInquiryNum() {
        return videoInquiryNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setImagetextInquiryLimit(int imagetextInquiryLimit) {
        this.imagetextInquiryLimit = imagetextInquiryLimit;
    }

    public void setImagetextInquiryNum(int imagetextInquiryNum) {
        this.imagetextInquiryNum = imagetextInquiryNum;
    }

    public void setMemberCardId(String memberCardId) {
        this.memberCardId = memberCardId;
    }

    public void setMemberCardImage(String memberCardImage) {
        this.memberCardImage = memberCardImage;
    }

    public void setMemberCardName(String memberCardName) {
        this.memberCardName = memberCardName;
    }

    public void setMemberExpireDay(int memberExpireDay) {
        this.memberExpireDay = memberExpireDay;
    }

    public void setMemberGoodsDiscount(int memberGoodsDiscount) {
        this.memberGoodsDiscount = memberGoodsDiscount;
    }

    public void setMemberInquiryDiscount(int memberInquiryDiscount) {
        this.memberInquiryDiscount = memberInquiryDiscount;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setMemberRightsVoList(List<VipRightsBean> memberRightsVoList) {
        this.memberRightsVoList = memberRightsVoList;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setVideoInquiryLimit(int videoInquiryLimit) {
        this.videoInquiryLimit = videoInquiryLimit;
    }

    public void setVideoInquiryNum(int videoInquiryNum) {
        this.videoInquiryNum = videoInquiryNum;
    }

}
