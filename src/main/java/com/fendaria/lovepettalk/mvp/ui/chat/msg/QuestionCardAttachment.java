/*
 * Models a question card that joins pet details (name, gender, age, class name, description) with
 * doctor details (name, image, number) under type code 16. All eight values are strings. packData
 * writes each one under a key matching its field name, and parseData reads the same eight keys, so
 * a pack followed by a parse restores the card.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 问题卡片
 */
public class QuestionCardAttachment extends CustomAttachment {

    /**
     * The eight fields have no defaults and stay null until a setter or parseData assigns them.
     * Age is held as text, so no numeric check is applied to it.
     */
    private String petName;
    private String doctorName;
    private String gender;
    private String description;
    private String className;
    private String age;
    private String doctorImg;
    private String doctorNumber;

    public QuestionCardAttachment() {
        super(16);
    }

    public String getAge() {
        return age;
    }

    public String getClassName() {
        return className;
    }

    public String getDescription() {
        return description;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorNumber() {
        return doctorNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getPetName() {
        return petName;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("petName", petName);
        data.put("doctorName", doctorName);
        data.put("gender", gender);
        data.put("description", description);
        data.put("className", className);
        data.put("age", age);
        data.put("doctorImg", doctorImg);
        data.put("doctorNumber", doctorNumber);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Every missing key maps to null, so a card parsed from a partial payload shows null for
        // the absent values instead of keeping earlier ones.
        petName = data.getString("petName");
        doctorName = data.getString("doctorName");
        gender = data.getString("gender");
        description = data.getString("description");
        className = data.getString("className");
        age = data.getString("age");
        doctorImg = data.getString("doctorImg");
        doctorNumber = data.getString("doctorNumber");
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorNumber(String doctorNumber) {
        this.doctorNumber = doctorNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }
}
