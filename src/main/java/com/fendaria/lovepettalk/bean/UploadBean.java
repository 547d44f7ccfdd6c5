package com.fendaria.lovepettalk.bean;

/**
 * Result of an upload to upload-api: the stored file's address.
 */
public class UploadBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
