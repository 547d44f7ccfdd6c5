/*
 * Pairs a doctor level id with its display name. Both are Strings that read as null until set, and
 * nothing here checks that the id and name belong together.
 */
package com.fendaria.lovepettalk.bean;

public class DoctorLevelBean {
    /**
     * doctorLevelId : string
     * doctorLevelName : string
     */

    private String doctorLevelId;
    private String doctorLevelName;

    public String getDoctorLevelId() {
        return doctorLevelId;
    }

    public String getDoctorLevelName() {
        return doctorLevelName;
    }

    public void setDoctorLevelId(String doctorLevelId) {
        this.doctorLevelId = doctorLevelId;
    }

    public void setDoctorLevelName(String doctorLevelName) {
        this.doctorLevelName = doctorLevelName;
    }

}
