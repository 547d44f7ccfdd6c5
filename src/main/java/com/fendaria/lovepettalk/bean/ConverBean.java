/*
 * Pairs a cover id with a cover image reference. Only coverId appears in the sample below, and
 * both fields read as null until set.
 */
package com.fendaria.lovepettalk.bean;

public class ConverBean {
    /**
     * coverId : aa123456
     */

    private String coverId;
    private String coverImg;

    public String getCoverId() {
        return coverId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

}
