/*
 * Pairs the list of card offers with the member's own VipInfoBean. Each getter returns the stored
 * object itself, which is null until set.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class VipCenterDataBean {

    private List<VipCardInfoBean> memberCardVoList;
    private VipInfoBean memberInfo;

    public List<VipCardInfoBean> getMemberCardVoList() {
        return memberCardVoList;
    }

    public VipInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberCardVoList(List<VipCardInfoBean> memberCardVoList) {
        this.memberCardVoList = memberCardVoList;
    }

    public void setMemberInfo(VipInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }
}
