/*
 * Holds two status strings, one for text-and-image and one for video, each read and written
 * through a plain getter and setter pair, with no checks or defaults beyond null.
 */
package com.fendaria.lovepettalk.bean;

public class DoctorOnlineBean {
    public String getTextImageOnlineStatus() {
        return textImageOnlineStatus;
    }

    public String getVideoOnlineStatus() {
        return videoOnlineStatus;
    }

    public void setTextImageOnlineStatus(String textImageOnlineStatus) {
        this.textImageOnlineStatus = textImageOnlineStatus;
    }

    public void setVideoOnlineStatus(String videoOnlineStatus) {
        this.videoOnlineStatus = videoOnlineStatus;
    }

    private String textImageOnlineStatus;
    private String videoOnlineStatus;
}
