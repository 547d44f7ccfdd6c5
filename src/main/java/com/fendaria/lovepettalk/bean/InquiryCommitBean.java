/*
 * Request data for submitting an inquiry: description, chosen doctor and hospital, inquiry type,
 * pet, picture URLs, price and question answers. The nested QuestionAnswerBean pairs a question id
 * with an answer. Its only constructor takes both values, so each answer is created with its
 * question id given. Both classes are Serializable, so a whole instance with its answers can be
 * serialized as long as the lists it holds are serializable too.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;
import java.util.List;

public class InquiryCommitBean implements Serializable {

    private String desc;
    private String doctorId;
    private String doctorName;
    private String headImg;
    private String hospitalId;
    /**
     * inquiryType is held as a String, while related order types elsewhere are ints.
     */
    private String inquiryType;
    private String petId;
    /**
     * picUrls and questionAnswer start null; their setters keep the list passed in, not a copy.
     */
    private List<String> picUrls;
    /**
     * An int, 0 until set.
     */
    private int price;
    private List<QuestionAnswerBean> questionAnswer;

    public String getDesc() {
        return desc;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getInquiryType() {
        return inquiryType;
    }

    public String getPetId() {
        return petId;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public int getPrice() {
        return price;
    }

    public List<QuestionAnswerBean> getQuestionAnswer() {
        return questionAnswer;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setInquiryType(String inquiryType) {
        this.inquiryType = inquiryType;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuestionAnswer(List<QuestionAnswerBean> questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    /**
     * Static, so it can be created without an outer instance: new
     * InquiryCommitBean.QuestionAnswerBean(id, answer).
     */
    public static class QuestionAnswerBean implements Serializable{
        private String questionId;
        private String answer;

        /**
         * There is no no-argument constructor; callers must supply both values, and either may be
         * null.
         */
        public QuestionAnswerBean(String questionId, String answer) {
            this.questionId = questionId;
            this.answer = answer;
        }

        public String getAnswer() {
            return answer;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}
