/*
 * Carries eight string fields about a pet and a doctor as a custom attachment tagged with the
 * constant 16, and copies them into JSON and back. packData and parseData use each field's own
 * name as its key. A new field therefore has to be added to both methods as well as to the field
 * list and accessors, or it is lost on the round trip. All values, age included, travel as
 * strings, so no number parsing happens here.
 */
package com.netease.nim.uikit.extension.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extension.CustomAttachment;

public class QuestionCardAttachment extends CustomAttachment {

    private String petName;
    private String doctorName;
    private String gender;
    private String description;
    private String className;
    private String age;
    private String doctorImg;
    private String doctorNumber;

    /**
     * 16 is the value handed to CustomAttachment; each of the other attachment classes alongside
     * this one passes a different constant.
     */
    public QuestionCardAttachment() {
        super(16);
    }

    @Override
    public JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("petName", this.petName);
        jsonObject.put("doctorName", this.doctorName);
        jsonObject.put("gender", this.gender);
        jsonObject.put("description", this.description);
        jsonObject.put("className", this.className);
        jsonObject.put("age", this.age);
        jsonObject.put("doctorImg", this.doctorImg);
        jsonObject.put("doctorNumber", this.doctorNumber);
        return jsonObject;
    }

    @Override
    public void parseData(JSONObject data) {
        // Every read uses getString, so a missing key leaves that field null and never throws, and
        // a numeric age in the JSON comes back as its string form.
        this.petName = data.getString("petName");
        this.doctorName = data.getString("doctorName");
        this.gender = data.getString("gender");
        this.description = data.getString("description");
        this.className = data.getString("className");
        this.age = data.getString("age");
        this.doctorImg = data.getString("doctorImg");
        this.doctorNumber = data.getString("doctorNumber");
    }

    public String getPetName() {
        return petName;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public String getDoctorNumber() {
        return doctorNumber;
    }

    public void setDoctorNumber(String doctorNumber) {
        this.doctorNumber = doctorNumber;
    }
}
