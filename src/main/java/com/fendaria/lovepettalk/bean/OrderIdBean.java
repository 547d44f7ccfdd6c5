/*
 * Carries the ids and keys returned for an order and its doctor, plus two int status flags,
 * through plain getters and setters with no checks or logic.
 */
package com.fendaria.lovepettalk.bean;

public class OrderIdBean {

    /**
     * doctorId : 0b854f4e-6bd6-4ae6-a95a-9bedb4dcdfca
     * doctorKey : string
     * orderId : 5e266233b224c6eb88878d22
     * orderKey : string
     * orderStatus : 1
     * teamDeleteStatus : 1
     */

    private String doctorId;
    private String doctorKey;
    /**
     * Ids and keys are Strings and are stored as given, including null.
     */
    private String orderId;
    private String orderKey;
    /**
     * Both int fields default to 0 when unset, so a missing value cannot be told apart from an
     * explicit 0.
     */
    private int orderStatus;
    private int teamDeleteStatus;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorKey() {
        return doctorKey;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getTeamDeleteStatus() {
        return teamDeleteStatus;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorKey(String doctorKey) {
        this.doctorKey = doctorKey;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTeamDeleteStatus(int teamDeleteStatus) {
        this.teamDeleteStatus = teamDeleteStatus;
    }
}
