/*
 * Holds one row of an inquiry list: consultation text, status and type, the doctor, the order, the
 * pet and a price. Every getter returns its field unchanged and every setter overwrites it with no
 * check, so the class keeps no rule between fields and stores null or any int exactly as given.
 */
package com.fendaria.lovepettalk.bean;

public class MyInquiryListItemBean {

        /**
         * consultationDesc : a
         * consultationStatus : 0
         * consultationType : 1
         * doctorId : 1
         * doctorImg : string
         * doctorName : string
         * orderId : 1
         * petBreed : 1
         * petClass : 1
         * petId : 1
         * petName : angry
         * price : 500
         * teamDeleteStatus : 0
         */

        private String consultationDesc;
        /**
         * This and the other int fields (consultationType, price, teamDeleteStatus) start at 0
         * when never set, so an unset status reads the same as the 0 shown in the sample block.
         */
        private int consultationStatus;
        private int consultationType;
        /**
         * Ids are kept as String even though the sample block shows bare numbers such as 1, so
         * compare them with equals, not ==.
         */
        private String doctorId;
        private String doctorImg;
        private String doctorName;
        /**
         * orderCreateTime has no entry in the sample block above and stays null unless set.
         */
        private String orderCreateTime;
        private String orderId;
        private String petBreed;
        private String petClass;
        private String petId;
        private String petName;
        /**
         * price is a whole int with no unit or scale applied here; the sample value 500 is
         * returned as 500.
         */
        private int price;
        private int teamDeleteStatus;

    public String getConsultationDesc() {
        return consultationDesc;
    }

    public int getConsultationStatus() {
        return consultationStatus;
    }

    public int getConsultationType() {
        return consultationType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderId() {
        return orderId;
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

    public int getPrice() {
        return price;
    }

    public int getTeamDeleteStatus() {
        return teamDeleteStatus;
    }

    public void setConsultationDesc(String consultationDesc) {
        this.consultationDesc = consultationDesc;
    }

    public void setConsultationStatus(int consultationStatus) {
        this.consultationStatus = consultationStatus;
    }

    public void setConsultationType(int consultationType) {
        this.consultationType = consultationType;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTeamDeleteStatus(int teamDeleteStatus) {
        this.teamDeleteStatus = teamDeleteStatus;
    }
}
