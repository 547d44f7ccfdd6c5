/*
 * Serializable record of an appeal on an inquiry order: appeal id, times, reasons, the doctor
 * involved, order type, amounts and a status code. Values are stored as given: unset ints read as
 * 0 and unset strings as null.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class InquiryAppealDetailBean implements Serializable {

    private String appealCreateTime;
    private String appealId;
    /**
     * appealReason and reason are two separate fields with their own accessors; nothing here
     * copies one into the other.
     */
    private String appealReason;
    private String doctorId;
    private String doctorImg;
    private String doctorLevelName;
    private String doctorName;
    /**
     * orderType and status are int codes whose meanings are not defined in this class.
     */
    private int orderType;
    /**
     * payAmount and price are separate ints; nothing here derives one from the other.
     */
    private int payAmount;
    private int price;
    private String reason;
    private int status;
    /**
     * statusUpdateTime and appealCreateTime are plain strings with no format checked here.
     */
    private String statusUpdateTime;

    public String getAppealCreateTime() {
        return appealCreateTime;
    }

    public String getAppealId() {
        return appealId;
    }

    public String getAppealReason() {
        return appealReason;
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

    public int getOrderType() {
        return orderType;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public int getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusUpdateTime() {
        return statusUpdateTime;
    }

    public void setAppealCreateTime(String appealCreateTime) {
        this.appealCreateTime = appealCreateTime;
    }

    public void setAppealId(String appealId) {
        this.appealId = appealId;
    }

    public void setAppealReason(String appealReason) {
        this.appealReason = appealReason;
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

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusUpdateTime(String statusUpdateTime) {
        this.statusUpdateTime = statusUpdateTime;
    }
}
