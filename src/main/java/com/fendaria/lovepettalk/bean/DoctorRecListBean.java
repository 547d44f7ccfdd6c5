/*
 * Carries one doctor's fields as public mutable members with no accessors, so callers read and
 * assign them directly; the two int fields default to 0 and the label list to null.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class DoctorRecListBean {
    public String doctorId;
    public String headImageUrl;
    public String doctorName;
    public String doctorLevelId;
    public String doctorLevelName;
    public String practiceNumber;
    public String doctorLabels;
    public List<LabelBean> doctorLabelList;
    public int videoEnabled;
    public int isExclusive;

}
