/*
 * Wraps a single membership card prompt string behind a getter and a setter.
 */
package com.fendaria.lovepettalk.bean;

public class VIPTipsBean {

    private String memberCardPrompt;  //独家礼品暂时无法购买',

    public String getMemberCardPrompt() {
        return memberCardPrompt;
    }

    public void setMemberCardPrompt(String memberCardPrompt) {
        this.memberCardPrompt = memberCardPrompt;
    }
}
