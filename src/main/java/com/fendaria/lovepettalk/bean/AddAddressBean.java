package com.fendaria.lovepettalk.bean;

/**
 * Result of adding a receiving address: the id the server gave the new address.
 */
public class AddAddressBean {

    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
