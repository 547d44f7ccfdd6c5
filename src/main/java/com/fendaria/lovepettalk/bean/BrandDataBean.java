/*
 * Wraps a list of BrandBean entries with a config id and an integer show status. The list is
 * stored and returned by reference, so changes made through getBrandRecoList reach this object.
 * toString prints the list through each BrandBean's own toString.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;
import java.util.List;

//品牌推荐 数据
public class BrandDataBean implements Serializable {

    private String brandRecoConfigId;
    /**
     * An int that defaults to 0 when never set, so an unset status cannot be told apart from an
     * explicit 0.
     */
    private int indexShowStatus;
    private List<BrandBean> brandRecoList;

    public String getBrandRecoConfigId() {
        return brandRecoConfigId;
    }

    public List<BrandBean> getBrandRecoList() {
        return brandRecoList;
    }

    public int getIndexShowStatus() {
        return indexShowStatus;
    }

    public void setBrandRecoConfigId(String brandRecoConfigId) {
        this.brandRecoConfigId = brandRecoConfigId;
    }

    public void setBrandRecoList(List<BrandBean> brandRecoList) {
        this.brandRecoList = brandRecoList;
    }

    public void setIndexShowStatus(int indexShowStatus) {
        this.indexShowStatus = indexShowStatus;
    }

    @Override
    public String toString() {
        return "BrandDataBean{" +
                "brandRecoConfigId='" + brandRecoConfigId + '\'' +
                ", indexShowStatus=" + indexShowStatus +
                ", brandRecoList=" + brandRecoList +
                '}';
    }
}
