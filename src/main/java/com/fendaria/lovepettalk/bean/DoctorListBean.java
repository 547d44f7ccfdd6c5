/*
 * Represents one doctor entry in a list: ids, codes, numbers, name, level, labels in both list and
 * single-string form, a head image path, an order id and two int availability switches. It also
 * carries a checked flag that has no key in the sample below, so that flag is state kept beside
 * the listed data. Because it implements Serializable, serializing an instance succeeds only when
 * its label list and every LabelBean in it are serializable too.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class DoctorListBean implements java.io.Serializable{
    /**
     * doctorCode : 3456
     * doctorId : PDOCT6321052610170280400101528
     * doctorLabelList : [{"labelId":"string","labelName":"string"}]
     * doctorLabels : string
     * doctorLevelName : 中级
     * doctorName : 啦啦
     * doctorNumber : 233
     * enabled : 1
     * headImageUrl : /lp-doctor/2021-05-08/d0ee9d33d072e7475274c790839d103d.png
     * orderId : 1234
     * practiceNumber : 3456
     * videoEnabled : 1
     */

    private String doctorCode;
    private String doctorId;
    /**
     * doctorLabels and doctorLabelList are set independently; nothing here derives one from the
     * other, so the two can disagree.
     */
    private String doctorLabels;
    private String doctorLevelName;
    private String doctorName;
    /**
     * doctorNumber, doctorCode and practiceNumber are Strings even though the sample shows digits,
     * so leading zeros are kept.
     */
    private String doctorNumber;
    /**
     * enabled and videoEnabled are ints (the sample shows 1), so a value that is never set reads
     * as 0.
     */
    private int enabled;
    private String headImageUrl;
    private String orderId;
    private String practiceNumber;
    private int videoEnabled;
    private List<LabelBean> doctorLabelList;
    /**
     * checked starts false for every new instance and changes only through setChecked.
     */
    private boolean checked;

    public String getDoctorCode() {
        return doctorCode;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public List<LabelBean> getDoctorLabelList() {
        return doctorLabelList;
    }

    public String getDoctorLabels() {
        return doctorLabels;
    }

    public String getDoctorLevelName() {
        return doctorLevelName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorNumber() {
        return doctorNumber;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPracticeNumber() {
        return practiceNumber;
    }

    public int getVideoEnabled() {
        return videoEnabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorLabelList(List<LabelBean> doctorLabelList) {
        this.doctorLabelList = doctorLabelList;
    }

    public void setDoctorLabels(String doctorLabels) {
        this.doctorLabels = doctorLabels;
    }

    public void setDoctorLevelName(String doctorLevelName) {
        this.doctorLevelName = doctorLevelName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorNumber(String doctorNumber) {
        this.doctorNumber = doctorNumber;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPracticeNumber(String practiceNumber) {
        this.practiceNumber = practiceNumber;
    }

    public void setVideoEnabled(int videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

}
