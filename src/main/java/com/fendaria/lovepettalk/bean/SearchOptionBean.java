/*
 * Groups the filter choices offered for a search as three lists: brand, pet class and price
 * options, each behind a getter and setter.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class SearchOptionBean {

    // 品牌
    private List<BrandOptionBean> brand;

    // 宠物种类
    private List<PetOptionBean> petClass;

    // 价格
    private List<PriceOptionBean> price;

    /**
     * Returns the stored list itself, or null if it was never set. Changes a caller makes to the
     * returned list are seen by this object.
     */
    public List<BrandOptionBean> getBrand() {
        return this.brand;
    }

    public List<PetOptionBean> getPetClass() {
        return this.petClass;
    }

    public List<PriceOptionBean> getPrice() {
        return this.price;
    }

    public void setBrand(List<BrandOptionBean> brand) {
        this.brand = brand;
    }

    public void setPetClass(List<PetOptionBean> petClass) {
        this.petClass = petClass;
    }

    public void setPrice(List<PriceOptionBean> price) {
        this.price = price;
    }
}
