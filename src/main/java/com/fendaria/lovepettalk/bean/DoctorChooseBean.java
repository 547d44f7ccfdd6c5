/*
 * Summarises one doctor for selection: id, name, level, head image, hospital, labels and the
 * text-image consultation price. Because it implements Serializable, serializing an instance
 * succeeds only when its label list and every LabelBean in it are serializable too.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class DoctorChooseBean implements java.io.Serializable{
    /**
     * doctorId : string
     * doctorLabelList : [{"labelId":"string","labelName":"string"}]
     * doctorLevelName : string
     * doctorName : string
     * headImageUrl : string
     * hospitalId : string
     * textimagePrice : 0
     */

    private String doctorId;
    private String doctorLevelName;
    private String doctorName;
    private String headImageUrl;
    private String hospitalId;
    /**
     * textimagePrice is an int, so a price that was never set and a price of 0 both read as 0.
     */
    private int textimagePrice;
    /**
     * Labels use LabelBean, the same element type DoctorListBean uses, so label handling can be
     * shared between the two beans.
     */
    private List<LabelBean> doctorLabelList;

    public String getDoctorId() {
        return doctorId;
    }

    public List<LabelBean> getDoctorLabelList() {
        return doctorLabelList;
    }

    public String getDoctorLevelName() {
        return doctorLevelName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public int getTextimagePrice() {
        return textimagePrice;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorLabelList(List<LabelBean> doctorLabelList) {
        this.doctorLabelList = doctorLabelList;
    }

    public void setDoctorLevelName(String doctorLevelName) {
        this.doctorLevelName = doctorLevelName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setTextimagePrice(int textimagePrice) {
        this.textimagePrice = textimagePrice;
    }

}
