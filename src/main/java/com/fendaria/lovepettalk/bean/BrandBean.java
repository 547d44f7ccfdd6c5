/*
 * Holds one brand recommendation entry as four strings: the recommendation id, the brand id, an
 * image reference and the brand name, each behind a plain getter and setter. It is Serializable,
 * so it can be nested inside BrandDataBean, whose list holds these entries, when that bean is
 * serialized.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

//品牌推荐 数据
public class BrandBean implements Serializable {

    /**
     * Nothing links brandRecoId to brandId; they are stored separately, and no uniqueness is
     * checked.
     */
    private String brandRecoId;
    private String brandId;
    private String brandRecoImageUrl;
    private String brandName;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandRecoId() {
        return brandRecoId;
    }

    public String getBrandRecoImageUrl() {
        return brandRecoImageUrl;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandRecoId(String brandRecoId) {
        this.brandRecoId = brandRecoId;
    }

    public void setBrandRecoImageUrl(String brandRecoImageUrl) {
        this.brandRecoImageUrl = brandRecoImageUrl;
    }

    @Override
    public String toString() {
        return "BrandBean{" +
                "brandRecoId='" + brandRecoId + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brandRecoImageUrl='" + brandRecoImageUrl + '\'' +
                ", brandName='" + brandName + '\'' +
                '}';
    }
}
