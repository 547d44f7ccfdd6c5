/*
 * Carries one entry of a symptom list as public fields. It implements Serializable so an entry can
 * be passed on whole, and because every field is a String or an int, nothing else has to be
 * serializable for that to work.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class SymptomListBean implements Serializable {

    public String symptomId; //症状id',
    public String symptomName; //症状名称',
    public String symptomEnName;//',  症状英文名称',
    public String shortIntroduction; //症状简介',
    public String description; //症状描述',
    public String treatmentMethod; //症状处理',
    /**
     * recommendStatus and orderNum are ints that read 0 until they are assigned, so an unset value
     * cannot be told apart from a real 0.
     */
    public int recommendStatus;   //推荐状态',
    public int orderNum; //排序',

    @Override
    public String toString() {
        return "SymptomListBean{" +
                "symptomId='" + symptomId + '\'' +
                ", symptomName='" + symptomName + '\'' +
                ", symptomEnName='" + symptomEnName + '\'' +
                ", shortIntroduction='" + shortIntroduction + '\'' +
                ", description='" + description + '\'' +
                ", treatmentMethod='" + treatmentMethod + '\'' +
                ", recommendStatus=" + recommendStatus +
                ", orderNum=" + orderNum +
                '}';
    }
}
