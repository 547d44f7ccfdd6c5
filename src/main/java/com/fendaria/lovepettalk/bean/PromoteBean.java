/*
 * Holds only the promoter key from that check, with a getter and a setter and no logic.
 */
package com.fendaria.lovepettalk.bean;

/**
 * Promoter check result from pet-mall-front/mall/promoter/checkPromoter.
 */
public class PromoteBean {

    private String promoterKey;

    public String getPromoterKey() {
        return promoterKey;
    }

    public void setPromoterKey(String promoterKey) {
        this.promoterKey = promoterKey;
    }
}
