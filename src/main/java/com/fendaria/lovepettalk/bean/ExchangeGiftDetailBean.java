/*
 * Pairs a VipGiftInfoBean with an AddressBean, each held by reference and exposed by a getter and
 * setter; either stays null until its setter is called.
 */
package com.fendaria.lovepettalk.bean;

public class ExchangeGiftDetailBean {

    private VipGiftInfoBean gift;
    private AddressBean address;

    public AddressBean getAddress() {
        return address;
    }

    public VipGiftInfoBean getGift() {
        return gift;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setGift(VipGiftInfoBean gift) {
        this.gift = gift;
    }

}
