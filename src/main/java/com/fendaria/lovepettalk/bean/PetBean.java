/*
 * Holds a pet's summary: age, images, gender, nickname, breed name, class id, id, sterilization
 * status and weight. It implements Serializable, so instances can be written by Java
 * serialization; with no serialVersionUID declared, the JVM derives one from the class shape, and
 * adding or removing a field changes it and stops older serialized copies from being read back.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class PetBean implements Serializable {


    /**
     * age : string
     * coverImgUrl : string
     * gender : string
     * headImageUrl : string
     * nickName : string
     * petBreedName : string
     * petClassId : string
     * petId : 0
     * sterilizationStatus : 0
     * weight : 0
     */

    private String age;
    private String coverImgUrl;
    private String gender;
    private String headImageUrl;
    private String nickName;
    private String petBreedName;
    private String petClassId;
    /**
     * petId is a String even though the sample shows 0.
     */
    private String petId;
    /**
     * sterilizationStatus is an int and reads 0 when unset.
     */
    private int sterilizationStatus;
    /**
     * weight is a double with no unit applied here; an unset weight reads 0.0.
     */
    private double weight;

    public String getAge() {
        return age;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPetBreedName() {
        return petBreedName;
    }

    public String getPetClassId() {
        return petClassId;
    }

    public String getPetId() {
        return petId;
    }

    public int getSterilizationStatus() {
        return sterilizationStatus;
    }

    public double getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPetBreedName(String petBreedName) {
        this.petBreedName = petBreedName;
    }

    public void setPetClassId(String petClassId) {
        this.petClassId = petClassId;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setSterilizationStatus(int sterilizationStatus) {
        this.sterilizationStatus = sterilizationStatus;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
