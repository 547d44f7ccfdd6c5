/*
 * Holds the order and consultation details attached to a chat team as server-side extension JSON,
 * which getAvatarFromTeamExt turns into this bean with fastjson before reading one of its two
 * image fields. The class has no behaviour of its own: every field is reached through a plain
 * getter and setter pair, and fastjson fills it by matching JSON keys to those property names.
 * Keys absent from the JSON leave String fields null and numeric fields 0, so a reader cannot tell
 * a zero amount from a missing one.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.messageHelper;

/**
 * 群消息的扩展字段，用该字段包装需要的信息
 */
public class TeamExtBean {

    /**
     * Field names double as the JSON keys expected in the team's extension data, so renaming a
     * field or its accessor pair changes which key it binds to.
     */
    private String consultationDesc;//咨询描述
    /**
     * Amounts and prices here are plain ints with no unit conversion anywhere in this class;
     * whatever scale the JSON uses is kept as is.
     */
    private int discountAmount;//折扣金额
    private String doctorAccId;//网易云信医生账号id
    private String doctorId;//服务中心ID
    /**
     * getAvatarFromTeamExt reads this field when the running package is com.fendaria.lovepettalk.
     */
    private String doctorImg;//医生头像
    private String doctorLevelName;//职称
    private String doctorName;//医生昵称
    private String infoFlag;//信息标识，拓展用
    private int inquiryPrice;//询问费
    private String model;//业务模块标识
    /**
     * Although it carries a true/false meaning it is typed String, so callers must compare text
     * rather than test a boolean, and a missing key leaves it null.
     */
    private String msgContent;//消息目的，标示是首次推送群消息还是继续聊天，true时代表首次推送，false时代表继续聊天
    /**
     * The creation time is kept as a String while the expiry below is a long, so the two cannot be
     * compared without first parsing this one.
     */
    private String orderCreateTime;//订单创建时间
    private long orderExpireTime;//订单过期时间
    private String orderId;//订单id
    private int orderStatus;//订单状态
    private int orderType;//订单类型
    private int payAmount;//支付金额
    private String payTime;//支付时间
    private int payWay;//支付方式
    private String petAge;//宠物的年龄
    private String petClass;//宠物的种类
    private String petId;//宠物id
    private String petName;//宠物名称
    private String petWeight;//宠物的重量
    /**
     * getAvatarFromTeamExt looks the team up by the id it is given and never reads this field, so
     * the id stored here plays no part in that lookup.
     */
    private String tid;//网易云信群id
    private String updateTime;//当前消息推送时间
    private String userAccId;//用户对应的网易云信id
    /**
     * getAvatarFromTeamExt reads this field when the running package is anything other than
     * com.fendaria.lovepettalk.
     */
    private String userImg;//用户头像
    private String userName;//用户昵称
    /**
     * Like orderExpireTime this is a long and reads as 0 when the extension JSON lacks the key.
     */
    private long medicalAdviceExpire;//诊断过期时间
    /**
     * The accessors below do no validation or conversion; fastjson calls the setters while
     * parsing, so their names must stay in step with the JSON keys.
     */
    public String getConsultationDesc() {
        return consultationDesc;
    }

    public void setConsultationDesc(String consultationDesc) {
        this.consultationDesc = consultationDesc;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDoctorAccId() {
        return doctorAccId;
    }

    public void setDoctorAccId(String doctorAccId) {
        this.doctorAccId = doctorAccId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public String getDoctorLevelName() {
        return doctorLevelName;
    }

    public void setDoctorLevelName(String doctorLevelName) {
        this.doctorLevelName = doctorLevelName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getInfoFlag() {
        return infoFlag;
    }

    public void setInfoFlag(String infoFlag) {
        this.infoFlag = infoFlag;
    }

    public int getInquiryPrice() {
        return inquiryPrice;
    }

    public void setInquiryPrice(int inquiryPrice) {
        this.inquiryPrice = inquiryPrice;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public long getOrderExpireTime() {
        return orderExpireTime;
    }

    public void setOrderExpireTime(long orderExpireTime) {
        this.orderExpireTime = orderExpireTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getPetAge() {
        return petAge;
    }

    public void setPetAge(String petAge) {
        this.petAge = petAge;
    }

    public String getPetClass() {
        return petClass;
    }

    public void setPetClass(String petClass) {
        this.petClass = petClass;
    }

    public String getPetId() {
        return petId;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getPetWeight() {
        return petWeight;
    }

    public void setPetWeight(String petWeight) {
        this.petWeight = petWeight;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserAccId() {
        return userAccId;
    }

    public void setUserAccId(String userAccId) {
        this.userAccId = userAccId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getMedicalAdviceExpire() {
        return medicalAdviceExpire;
    }

    public void setMedicalAdviceExpire(long medicalAdviceExpire) {
        this.medicalAdviceExpire = medicalAdviceExpire;
    }
}
