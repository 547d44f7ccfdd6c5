/*
 * Holds the pricing and free-quota details for one inquiry payment. Every field has a getter and
 * setter, and no method computes anything. So finalPrice is never derived here from originalPrice,
 * the member flags or the free counts, and whoever builds the object must fill it in.
 */
package com.fendaria.lovepettalk.bean;

/**
 * 问诊收费事宜
 */
public class InquiryPriceBean {
    /**
     * Amounts are whole ints with no unit stated here, and an unset field reads as 0, the same as
     * a real price of zero.
     */
    private int originalPrice; //原价
    private int finalPrice; //实付金额
    private int memberType; //宠业平台会员类型：0-非会员，1-会员
    private int inquiryNum; //本次支付的问诊次数（仅供参考）
    private int newUserFreeNum; //新客免费问诊次数
    /**
     * Unset booleans read as false, so an object built without these flags uses neither kind of
     * free quota.
     */
    private boolean useNewUserFreeCount; //是否使用新客免费问诊次数：true代表是，false-代表否
    private boolean useFreeCount; //是否使用会员免费问诊次数：true代表是，false-代表否
    private int inquiryDiscount; //会员有效期内兑换的问诊次数
    private int inquiryLimit; //可叠加使用的次数
    /**
     * Held as display text rather than a count of days, so nothing here can compare or count down
     * the expiry.
     */
    private String memberExpireStatus; //会员剩余 天数：约15天

    public int getFinalPrice() {
        return finalPrice;
    }

    public int getInquiryDiscount() {
        return inquiryDiscount;
    }

    public int getInquiryLimit() {
        return inquiryLimit;
    }

    public int getInquiryNum() {
        return inquiryNum;
    }

    public String getMemberExpireStatus() {
        return memberExpireStatus;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getNewUserFreeNum() {
        return newUserFreeNum;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Both this and isUseFreeCount below read useFreeCount, so callers using either name see the
     * same value.
     */
    public boolean getUseFreeCount() {
        return useFreeCount;
    }

    public boolean isUseFreeCount() {
        return useFreeCount;
    }

    public boolean isUseNewUserFreeCount() {
        return useNewUserFreeCount;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setInquiryDiscount(int inquiryDiscount) {
        this.inquiryDiscount = inquiryDiscount;
    }

    public void setInquiryLimit(int inquiryLimit) {
        this.inquiryLimit = inquiryLimit;
    }

    public void setInquiryNum(int inquiryNum) {
        this.inquiryNum = inquiryNum;
    }

    public void setMemberExpireStatus(String memberExpireStatus) {
        this.memberExpireStatus = memberExpireStatus;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setNewUserFreeNum(int newUserFreeNum) {
        this.newUserFreeNum = newUserFreeNum;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setUseFreeCount(boolean useFreeCount) {
        this.useFreeCount = useFreeCount;
    }

    public void setUseNewUserFreeCount(boolean useNewUserFreeCount) {
        this.useNewUserFreeCount = useNewUserFreeCount;
    }
}
