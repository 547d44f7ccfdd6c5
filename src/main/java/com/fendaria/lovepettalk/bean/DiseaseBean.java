/*
 * Describes a disease matched to a symptom: ids and names for both, a description, suitability
 * text, a question key and a list of complications. The ids are Strings even though the sample
 * below shows them as numbers, so equality checks compare text, and "123" and "0123" count as
 * different.
 */
package com.fendaria.lovepettalk.bean;

import java.util.List;

public class DiseaseBean {
    /**
     * complication : [{"secondaryId":"string","name":"不明原因","detail":"string"}]
     * description : string
     * diseaseId : 123
     * diseaseName : 皮肤病
     * questionKey : string
     * suitability : string
     * symptomId : 123
     * symptomName : 皮肤潮红
     */

    private String description;
    private String diseaseId;
    private String diseaseName;
    private String questionKey;
    private String suitability;
    private String symptomId;
    private String symptomName;
    /**
     * Each SecondaryBean entry has its own secondaryId, name and detail, as in the sample. The
     * list is null, not empty, until set, so check for null before iterating.
     */
    private List<SecondaryBean> complication;

    public List<SecondaryBean> getComplication() {
        return complication;
    }

    public String getDescription() {
        return description;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getQuestionKey() {
        return questionKey;
    }

    public String getSuitability() {
        return suitability;
    }

    public String getSymptomId() {
        return symptomId;
    }

    public String getSymptomName() {
        return symptomName;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setComplication(List<SecondaryBean> complication) {
        this.complication = complication;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setQuestionKey(String questionKey) {
        this.questionKey = questionKey;
    }

    public void setSuitability(String suitability) {
        this.suitability = suitability;
    }

    public void setSymptomId(String symptomId) {
        this.symptomId = symptomId;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

}
