/*
 * Holds seven string parts of one automatic reply: welcome text, pet info, symptom, result, two
 * remarks and a finish value. Each getter returns exactly what its setter stored, and null before
 * any set. No field is parsed or checked.
 */
package com.fendaria.lovepettalk.bean;

/**
 * 自动回复相应bean
 */
public class AutomaticResponseBean {
    /**
     * finish is a String rather than a boolean, so any test of whether a reply is finished depends
     * on how the caller reads this text.
     */
    private String finish;
    private String remark1;
    private String result;
    private String symptom;
    private String remark2;
    private String petInfo;
    private String welcome;

    public String getFinish() {
        return finish;
    }

    public String getPetInfo() {
        return petInfo;
    }

    public String getRemark1() {
        return remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public String getResult() {
        return result;
    }

    public String getSymptom() {
        return symptom;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setPetInfo(String petInfo) {
        this.petInfo = petInfo;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }
}
