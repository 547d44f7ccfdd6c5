/*
 * Hospital entry with name, id, logo, short introduction, province, city, address and distance,
 * plus a checked flag. The checked flag can be set on each instance, so selection state can be
 * kept on the item itself. All fields start unset: Strings null, distance 0 and checked false.
 */
package com.fendaria.lovepettalk.bean;

public class HospitalBean {
    private String address;
    private String city;
    /**
     * distance is an int with no unit fixed here; it reads 0 when never set.
     */
    private int distance;
    private String hospitalId;
    private String hospitalName;
    private String logoUrl;
    private String province;
    private String shortIntroduction;
    /**
     * Starts false, so a new instance is unselected.
     */
    private boolean checked;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getDistance() {
        return distance;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getProvince() {
        return province;
    }

    public String getShortIntroduction() {
        return shortIntroduction;
    }

    /**
     * Boolean getter uses the is prefix rather than get.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Changes only this instance; nothing here clears the flag on other hospitals, so a single
     * choice must be kept by the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShortIntroduction(String shortIntroduction) {
        this.shortIntroduction = shortIntroduction;
    }
}
