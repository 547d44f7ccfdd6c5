/*
 * Search hot word, holding the word and its wordId, with a target given by targetType, targetId
 * and targetContent. Accessors read and write the fields with no checks.
 */
package com.fendaria.lovepettalk.bean;

public class HotWordBean {
    private String targetContent;
    private String targetId;
    /**
     * targetType is a String here, unlike the int targetType in HomeRecommendPosBean, so values
     * are compared as strings.
     */
    private String targetType;
    private String word;
    private String wordId;

    public String getTargetContent() {
        return targetContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getWord() {
        return word;
    }

    public String getWordId() {
        return wordId;
    }

    public void setTargetContent(String targetContent) {
        this.targetContent = targetContent;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}
