/*
 * Holds one receiving address as strings only: the receiver, the three-level region as name and id
 * pairs, the street detail, a default flag and a one-line form of the whole address. It has no
 * logic, so each getter returns exactly what was last set, or null. Being Serializable, all its
 * fields travel with it when it is put into an Intent.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

/**
 * A receiving address. Serializable, because address screens hand it back through Intent extras
 * under "address".
 */
public class AddressBean implements Serializable {

    private String addressId;
    private String contactName;// 收货人
    private String contactMobile;// 收货人手机号
    /**
     * Province, city and area each pair a display name with an id, the same three levels as
     * TreeCityBean, CityBean and AreaBean.
     */
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String area;
    private String areaId;
    private String extAddress;// 详细地址
    private String defaultStatus;// "1" 默认地址，"0" 非默认
    private String addressOrder;// 整行展示的完整地址

    public String getAddressId() {
        return addressId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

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

    public String getExtAddress() {
        return extAddress;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public String getAddressOrder() {
        return addressOrder;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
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

    public void setExtAddress(String extAddress) {
        this.extAddress = extAddress;
    }

    /**
     * The flag is stored as given; nothing here checks it against "1" or "0" or makes sure only
     * one address is the default.
     */
    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public void setAddressOrder(String addressOrder) {
        this.addressOrder = addressOrder;
    }
}
