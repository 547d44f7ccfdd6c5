/*
 * Holds one symptom entry as strings with getters and setters: its name, a text description and a
 * question key.
 */
package com.fendaria.lovepettalk.bean;

public class SecondaryBean {

    // 文字描述
    private String description;

    //问题key
    private String questionKey;

    //症状名称
    private String symptomName;

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the key exactly as stored. No lookup or validation happens here, and an unset key
     * comes back as null.
     */
    public String getQuestionKey() {
        return this.questionKey;
    }

    public String getSymptomName() {
        return this.symptomName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuestionKey(String questionKey) {
        this.questionKey = questionKey;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }
}
