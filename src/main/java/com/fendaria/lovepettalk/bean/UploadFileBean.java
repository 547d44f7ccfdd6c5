/*
 * Describes one uploaded file by a path, an id and a url, all Strings kept private behind getters
 * and setters. toString prints all three.
 */
package com.fendaria.lovepettalk.bean;

public class UploadFileBean {

    /**
     * filePath : 111111111
     * fileId : 22222222
     * url: 路径
     */
    private String filePath;
    private String fileId;
    /**
     * Nothing links url to filePath or fileId, and each setter changes only its own field.
     */
    private String url;

    public String getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UploadFileBean{" +
                "filePath='" + filePath + '\'' +
                ", fileId='" + fileId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
