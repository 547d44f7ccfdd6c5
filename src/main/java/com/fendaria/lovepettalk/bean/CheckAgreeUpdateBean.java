/*
 * Carries two token-and-flag pairs: agreementCheckToken with agreementUpdate, and checkToken with
 * update. The first pair is private and the second is public, so the second can also be set
 * without its setters. Neither pair is derived from the other.
 */
package com.fendaria.lovepettalk.bean;

public class CheckAgreeUpdateBean {
    private String agreementCheckToken;
    private int agreementUpdate;
    public String checkToken;
    public int update;

    public String getAgreementCheckToken() {
        return agreementCheckToken;
    }

    public int getAgreementUpdate() {
        return agreementUpdate;
    }

    public String getCheckToken() {
        return checkToken;
    }

    public int getUpdate() {
        return update;
    }

    public void setAgreementCheckToken(String agreementCheckToken) {
        this.agreementCheckToken = agreementCheckToken;
    }

    public void setAgreementUpdate(int agreementUpdate) {
        this.agreementUpdate = agreementUpdate;
    }

    public void setCheckToken(String checkToken) {
        this.checkToken = checkToken;
    }

    public void setUpdate(int update) {
        this.update = update;
    }
}
