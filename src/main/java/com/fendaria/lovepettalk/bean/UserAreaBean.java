/*
 * Holds the chosen province, city and district, each as a name and id pair of strings. It has the
 * same shape as AddressBean's region fields, without contact or street details. There is no logic,
 * so unset fields stay null.
 */
package com.fendaria.lovepettalk.bean;

/**
 * The user's home area (province, city, district), sent with the profile as "userArea".
 */
public class UserAreaBean {

    private String province;
    /**
     * Each id sits beside its name; nothing ties the two, so setting one without the other leaves
     * them out of step.
     */
    private String provinceId;
    private String city;
    private String cityId;
    private String area;
    private String areaId;

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getArea() {
        return area;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
