/*
 * Holds one team's custom extension data as a mutable bean with a private field, a getter and a
 * setter per property, and no other logic. Field names follow the keys shown in the sample in the
 * class comment; userAccId and userName have no sample key. Every accessor stores or returns the
 * value as given, so any validation or conversion falls to callers.
 */
package com.netease.nim.uikit.extension;

/**
 * 用来保存该群的自定义扩展信息
 */
public class TeamExtBean {
    /**
     * consultationDesc : 无
     * discountAmount : 0
     * doctorAccId : 12
     * doctorId : 31
     * doctorImg : upload/1/20180313/2018031313015177.png
     * doctorLevelName : 专长医师
     * doctorName : 宠物医师
     * infoFlag : 1
     * inquiryPrice : 500
     * medicalAdviceExpire : 1524808526
     * model : 3
     * msgContent : 专长医师 宠物医师
     * orderCreateTime : 1524721981
     * orderExpireTime : 1524808172
     * orderId : 2018042613594135453939
     * orderStatus : 1
     * orderType : 1
     * payAmount : 0
     * payTime : 1524721981
     * payWay : 0
     * petAge : 5个月
     * petClass : 德国牧羊犬/德国狼犬
     * petId : 16
     * petName : 沙啊
     * petWeight : 2.0KG
     * tid : 00a267e3-1149-4bed-bdf7-03058a685f0d
     * updateTime : 0
     * userImg : /static/public/images/timg.jpg
     */


    private String consultationDesc;
    /**
     * Number-typed fields such as this one read 0 when never set, so callers cannot tell an unset
     * value from an explicit 0.
     */
    private int discountAmount;
    /**
     * Held as a String even though the sample shows a bare number for this key, as are doctorId
     * and petId, so comparing them numerically needs parsing first.
     */
    private String doctorAccId;
    private String doctorId;
    private String doctorImg;
    private String doctorLevelName;
    private String doctorName;
    private String infoFlag;
    /**
     * inquiryPrice, discountAmount and payAmount are int; the sample gives no unit, and nothing
     * here relates them to one another.
     */
    private int inquiryPrice;
    /**
     * One of two fields typed long, the other being orderExpireTime. orderCreateTime, payTime and
     * updateTime have sample values of the same form but are Strings, so using them together in
     * arithmetic or comparisons needs conversion.
     */
    private long medicalAdviceExpire;
    /**
     * model and infoFlag are Strings although their sample values are small integers, so checks
     * against them must compare text.
     */
    private String model;
    private String msgContent;
    private String orderCreateTime;
    private long orderExpireTime;
    private String orderId;
    private int orderStatus;
    private int orderType;
    private int payAmount;
    private String payTime;
    private int payWay;
    private String petAge;
    private String petClass;
    private String petId;
    private String petName;
    private String petWeight;
    /**
     * Kept as a String; its sample value is a hyphenated identifier, not a number.
     */
    private String tid;
    private String updateTime;
    /**
     * userAccId and userName have no key in the sample, so data shaped like it leaves them null.
     */
    private String userAccId;
    private String userImg;
    private String userName;

    /**
     * Getters return the stored reference or value directly; String fields return null when never
     * set.
     */
    public String getConsultationDesc() {
        return consultationDesc;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public String getDoctorAccId() {
        return doctorAccId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public String getDoctorLevelName() {
        return doctorLevelName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getInfoFlag() {
        return infoFlag;
    }

    public int getInquiryPrice() {
        return inquiryPrice;
    }

    public long getMedicalAdviceExpire() {
        return medicalAdviceExpire;
    }

    public String getModel() {
        return model;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public long getOrderExpireTime() {
        return orderExpireTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getPetAge() {
        return petAge;
    }

    public String getPetClass() {
        return petClass;
    }

    public String getPetId() {
        return petId;
    }

    public String getPetName() {
        return petName;
    }

    public String getPetWeight() {
        return petWeight;
    }

    public String getTid() {
        return tid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserAccId() {
        return userAccId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters accept any value, including null and negative numbers, without checks, and overwrite
     * the previous value.
     */
    public void setConsultationDesc(String consultationDesc) {
        this.consultationDesc = consultationDesc;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDoctorAccId(String doctorAccId) {
        this.doctorAccId = doctorAccId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public void setDoctorLevelName(String doctorLevelName) {
        this.doctorLevelName = doctorLevelName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setInfoFlag(String infoFlag) {
        this.infoFlag = infoFlag;
    }

    public void setInquiryPrice(int inquiryPrice) {
        this.inquiryPrice = inquiryPrice;
    }

    public void setMedicalAdviceExpire(long medicalAdviceExpire) {
        this.medicalAdviceExpire = medicalAdviceExpire;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderExpireTime(long orderExpireTime) {
        this.orderExpireTime = orderExpireTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public void setPetAge(String petAge) {
        this.petAge = petAge;
    }

    public void setPetClass(String petClass) {
        this.petClass = petClass;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetWeight(String petWeight) {
        this.petWeight = petWeight;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserAccId(String userAccId) {
        this.userAccId = userAccId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
