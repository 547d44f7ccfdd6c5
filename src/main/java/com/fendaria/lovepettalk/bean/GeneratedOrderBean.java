/*
 * Carries the values of one order: ids for the order, doctor, pet and hospital, a doctor name and
 * head image, a description, picture URLs, and int prices and type codes. It implements
 * Serializable so it can be written with Java object serialization, and toString assembles a
 * readable dump of its fields for logging or debugging.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable needs every non-transient field to be serializable as well; picUrls is declared as
 * a List, so the concrete list assigned to it must be serializable too, which ArrayList is.
 */
public class GeneratedOrderBean implements Serializable {

    private int orderType;
    private String orderId;
    private String doctorId;
    /**
     * Kept apart from price; nothing here derives one from the other, so callers must set both.
     */
    private int finalPrice;
    private String doctorName;
    private String headImg;
    private String desc;
    private String petId;
    private String hospitalId;
    private int price;
    /**
     * orderType and inquiryType are raw int codes that this class gives no meaning; both default
     * to 0.
     */
    private int inquiryType;
    private List<String> picUrls;

    public String getDesc() {
        return desc;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public int getInquiryType() {
        return inquiryType;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPetId() {
        return petId;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public int getPrice() {
        return price;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setInquiryType(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while ints and the list print bare, so a null
        // string shows as 'null' and a null list as null.
        return "GeneratedOrderBean{" +
                "orderType=" + orderType +
                ", orderId='" + orderId + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", desc='" + desc + '\'' +
                ", petId='" + petId + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", price=" + price +
                ", inquiryType=" + inquiryType +
                ", picUrls=" + picUrls +
                '}';
    }
}
