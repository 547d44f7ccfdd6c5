/*
 * Holds a pet's full profile: names, images, id, sex and gender, weight, symptom and keyword
 * lists, breed and class data, sterilization status and birthday. Accessors only read or replace
 * single fields, so no pair such as petClassId and petClassName is kept in step here. It is
 * Serializable without a declared serialVersionUID, so changing the field set changes the derived
 * id and breaks reading older serialized copies.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class PetInfoBean implements Serializable {
    /**
     * nickName : string
     * coverImgUrl : string
     * headImageUrl : string
     * petId : 1
     * petSex : string
     * weight : 0
     * systoms : 1,2,3
     * keyWords : 1,2,3
     * petBreedId : string
     * age : string
     * showSymptom : 1,2,3
     * petClass : string
     * sterilizationStatus : 0
     * petBreedName : 犬类
     * petClassId : 1
     * petClassName : 阿拉斯加
     * gender : 0
     */

    private String nickName;
    private String coverImgUrl;
    private String headImageUrl;
    private String petId;
    /**
     * Sex is held twice, as the String petSex and as the int gender; setting one does not touch
     * the other, so callers must set whichever field their reader uses.
     */
    private String petSex;
    /**
     * weight is a float, unlike the double used by PetBean, so copying a value from that class
     * into this one can lose precision.
     */
    private float weight;
    /**
     * systoms, keyWords and showSymptom are single Strings; the sample gives 1,2,3, and any
     * splitting into separate values is left to callers.
     */
    private String systoms;
    private String keyWords;
    private String petBreedId;
    private String age;
    private String showSymptom;
    private String petClass;
    /**
     * gender and sterilizationStatus default to 0 when unset, matching the sample value 0 for
     * each.
     */
    private int gender;
    private int sterilizationStatus;
    private String petBreedName;
    private String petClassId;
    private String petClassName;
    /**
     * birthday has no entry in the sample block and stays null unless set.
     */
    private String birthday;

    public String getNickName() {
        return nickName;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getPetId() {
        return petId;
    }

    public String getPetSex() {
        return petSex;
    }

    public float getWeight() {
        return weight;
    }

    public String getSystoms() {
        return systoms;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getPetBreedId() {
        return petBreedId;
    }

    public String getAge() {
        return age;
    }

    public String getShowSymptom() {
        return showSymptom;
    }

    public String getPetClass() {
        return petClass;
    }

    public int getSterilizationStatus() {
        return sterilizationStatus;
    }

    public String getPetBreedName() {
        return petBreedName;
    }

    public String getPetClassId() { return petClassId; }

    public String getPetClassName() {
        return petClassName;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setPetSex(String petSex) {
        this.petSex = petSex;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setSystoms(String systoms) {
        this.systoms = systoms;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setPetBreedId(String petBreedId) {
        this.petBreedId = petBreedId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setShowSymptom(String showSymptom) {
        this.showSymptom = showSymptom;
    }

    public void setPetClass(String petClass) {
        this.petClass = petClass;
    }

    public void setSterilizationStatus(int sterilizationStatus) {
        this.sterilizationStatus = sterilizationStatus;
    }

    public void setPetBreedName(String petBreedName) {
        this.petBreedName = petBreedName;
    }

    public void setPetClassId(String petClassId) {
        this.petClassId = petClassId;
    }

    public void setPetClassName(String petClassName) {
        this.petClassName = petClassName;
    }

    /**
     * The gender and birthday accessors sit here rather than with the others but behave the same
     * way.
     */
    public int getGender() { return gender; }
    public String getBirthday() { return birthday; }

    public void setGender(int gender) { this.gender = gender; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
}
