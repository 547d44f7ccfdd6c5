/*
 * Holds one goods result from a search. It stores brand, two category levels, pet class, image,
 * name and type strings, plus integer original price, platform price and sales. Each value sits
 * behind a getter and setter pair with no checks or conversion, so whatever is set is returned
 * unchanged.
 */
package com.fendaria.lovepettalk.bean;

public class SearchGoodsBean {

    /**
     * Brand id and brand name are separate fields. Setting one never updates the other, and the
     * same holds for each category level and for the pet class pairs below.
     */
    private String brandId;

    private String brandName;

    private String categoryLevelOne;

    private String categoryLevelOneName;

    private String categoryLevelTwo;

    private String categoryLevelTwoName;

    /**
     * goodType is distinct from goodsType further down. The two are stored and returned
     * independently, so setting one leaves the other as it was.
     */
    private String goodType;

    private String goodsId;

    private String goodsImageUrl;

    private String goodsName;

    private String goodsType;

    private String logo;

    /**
     * Whole numbers only, so a price carries no fractional part here. An unset price reads as 0.
     */
    private int originalPrice;

    private String petClass;

    private String petClassName;

    /**
     * Kept apart from originalPrice. Nothing in this class compares them or derives one from the
     * other, e.g. a platform price above the original price is stored as given.
     */
    private int platformPrice;

    /**
     * Integer count that defaults to 0 when never set.
     */
    private int sales;

    public String getBrandId() {
        return this.brandId;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public String getCategoryLevelOne() {
        return this.categoryLevelOne;
    }

    public String getCategoryLevelOneName() {
        return this.categoryLevelOneName;
    }

    public String getCategoryLevelTwo() {
        return this.categoryLevelTwo;
    }

    public String getCategoryLevelTwoName() {
        return this.categoryLevelTwoName;
    }

    /**
     * Returns goodType, not goodsType. Mixing up the two getters reads the other field.
     */
    public String getGoodType() {
        return this.goodType;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public String getGoodsImageUrl() {
        return this.goodsImageUrl;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getGoodsType() {
        return this.goodsType;
    }

    public String getLogo() {
        return this.logo;
    }

    public int getOriginalPrice() {
        return this.originalPrice;
    }

    public String getPetClass() {
        return this.petClass;
    }

    public String getPetClassName() {
        return this.petClassName;
    }

    public int getPlatformPrice() {
        return this.platformPrice;
    }

    public int getSales() {
        return this.sales;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategoryLevelOne(String categoryLevelOne) {
        this.categoryLevelOne = categoryLevelOne;
    }

    public void setCategoryLevelOneName(String categoryLevelOneName) {
        this.categoryLevelOneName = categoryLevelOneName;
    }

    public void setCategoryLevelTwo(String categoryLevelTwo) {
        this.categoryLevelTwo = categoryLevelTwo;
    }

    public void setCategoryLevelTwoName(String categoryLevelTwoName) {
        this.categoryLevelTwoName = categoryLevelTwoName;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPetClass(String petClass) {
        this.petClass = petClass;
    }

    public void setPetClassName(String petClassName) {
        this.petClassName = petClassName;
    }

    public void setPlatformPrice(int platformPrice) {
        this.platformPrice = platformPrice;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
