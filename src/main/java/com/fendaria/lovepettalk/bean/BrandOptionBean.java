/*
 * Three strings for one selectable brand: its id, name and logo reference. Each getter and setter
 * passes the value through unchanged, and every field stays null until set.
 */
package com.fendaria.lovepettalk.bean;

/**
 * 品牌选项
 */
public class BrandOptionBean {
    private String brandId;
    private String brandName;
    private String brandLogoUrl;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
