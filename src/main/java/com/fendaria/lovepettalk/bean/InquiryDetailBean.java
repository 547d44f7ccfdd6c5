/*
 * Serializable detail of one inquiry order. It covers times (accept, close, finish, order
 * creation, payment), the expiry, prices (inquiryPrice, discountAmount, payAmount), payment way,
 * order and appeal state codes, the doctor with a separate account id, the pet, a tid, an
 * enter-button flag and teamDeleteStatus. Every field is private with a plain getter and setter
 * that do no checks. Times are strings except orderExpireTime, a long, so strings read null and
 * numbers 0 when unset.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class InquiryDetailBean implements Serializable {

    private String acceptTime;
    /**
     * appealStatus, cancelReason, orderStatus, orderType and teamDeleteStatus are int codes; each
     * reads 0 when absent, and their meanings are not given here.
     */
    private int appealStatus;
    private int cancelReason;
    private String closeTime;
    private String consultationDesc;
    /**
     * discountAmount, inquiryPrice and payAmount are independent ints; nothing here computes
     * payAmount from the other two, so code must not assume they add up.
     */
    private int discountAmount;
    /**
     * doctorAccId and doctorId are kept as two separate identifiers; neither is derived from the
     * other.
     */
    private String doctorAccId;
    private String doctorId;
    private String doctorImg;
    private String doctorLevelName;
    private String doctorName;
    private String finishTime;
    private int inquiryPrice;
    private String orderCreateTime;
    /**
     * The only numeric time field; this class does not say whether it holds an instant or a
     * duration.
     */
    private long orderExpireTime;
    private String orderId;
    private int orderStatus;
    private int orderType;
    private int payAmount;
    private String payTime;
    private String payWay;
    private String petBreed;
    private String petClass;
    private String petId;
    private String petName;
    /**
     * tid is stored and returned as given, with no checks.
     */
    private String tid;
    /**
     * Starts false, so the button flag reads off unless it is set.
     */
    private boolean enterButtonDisplay;
    private int teamDeleteStatus;

    public String getAcceptTime() {
        return acceptTime;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public int getCancelReason() {
        return cancelReason;
    }

    public String getCloseTime() {
        return closeTime;
    }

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

    public String getFinishTime() {
        return finishTime;
    }

    public int getInquiryPrice() {
        return inquiryPrice;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    /**
     * Returns the raw long with no conversion.
     */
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

    public String getPayWay() {
        return payWay;
    }

    public String getPetBreed() {
        return petBreed;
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

    public int getTeamDeleteStatus() {
        return teamDeleteStatus;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Boolean getter uses the is prefix, so bean-style tools see a property named
     * enterButtonDisplay.
     */
    public boolean isEnterButtonDisplay() {
        return enterButtonDisplay;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public void setCancelReason(int cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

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

    public void setEnterButtonDisplay(boolean enterButtonDisplay) {
        this.enterButtonDisplay = enterButtonDisplay;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setInquiryPrice(int inquiryPrice) {
        this.inquiryPrice = inquiryPrice;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    /**
     * Stored as given; zero and negative values are not rejected.
     */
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

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPetBreed(String petBreed) {
        this.petBreed = petBreed;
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

    /**
     * Overwrites the code with no range check.
     */
    public void setTeamDeleteStatus(int teamDeleteStatus) {
        this.teamDeleteStatus = teamDeleteStatus;
    }

    /**
     * Stores the given string, null included.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }
}
