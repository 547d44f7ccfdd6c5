/*
 * Holds one symptom's detail text and its list of recommended doctors as public fields with no
 * accessors. toString prints the text fields and the doctor list but leaves out reviewExpert.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class SymptomDetailBean {

   public String symptomName; //症状名称',
   public String symptomEnName;//',  症状英文名称',
   public String shortIntroduction; //症状简介',
   public String description; //症状介绍',
    public String treatmentMethod; //症状处理',
   public String reviewExpert;   //审核专家',
    /**
     * Each element is a DoctorRecListBean. toString prints the list through string concatenation,
     * which gives null while the list is unset.
     */
    public List<DoctorRecListBean> doctorVoList; //专家列表（症状详情及小项列表,专属医生选择）

    @Override
    public String toString() {
        return "SymptomDetailBean{" +
                "symptomName='" + symptomName + '\'' +
                ", symptomEnName='" + symptomEnName + '\'' +
                ", shortIntroduction='" + shortIntroduction + '\'' +
                ", description='" + description + '\'' +
                ", treatmentMethod='" + treatmentMethod + '\'' +
                ", doctorVoList=" + doctorVoList +
                '}';
    }
}
