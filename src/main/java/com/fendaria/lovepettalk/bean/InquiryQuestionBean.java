/*
 * Carries an assist id and question text as two Strings that stay null until set; because String
 * is serializable, the whole object can go through Java serialization.
 */
package com.fendaria.lovepettalk.bean;

import java.io.Serializable;

public class InquiryQuestionBean implements Serializable {
    private String assistId;
    private String content;

    public String getAssistId() {
        return assistId;
    }

    public String getContent() {
        return content;
    }

    public void setAssistId(String assistId) {
        this.assistId = assistId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
