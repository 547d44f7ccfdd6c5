/*
 * Holds one member gift exchange id string behind a single getter and setter; it is null until
 * set.
 */
package com.fendaria.lovepettalk.bean;

public class ConfrimExchangeBean {
    /**
     * memberGiftExchangeId : string
     */

    private String memberGiftExchangeId;

    public String getMemberGiftExchangeId() {
        return memberGiftExchangeId;
    }

    public void setMemberGiftExchangeId(String memberGiftExchangeId) {
        this.memberGiftExchangeId = memberGiftExchangeId;
    }

}
