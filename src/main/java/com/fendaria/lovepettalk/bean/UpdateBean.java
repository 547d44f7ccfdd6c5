/*
 * Combines the description of an app update with the local state of its download. The first four
 * fields describe the update and are all Strings, including the version code and the force flag.
 * The last three track whether a download is running and how far it has got, and toString prints
 * only the first four.
 */
package com.fendaria.lovepettalk.bean;

public class UpdateBean {

    private String appVersionCode;
    private String url;
    /**
     * forceUpdate is a String, so a reader compares its text rather than testing a boolean.
     */
    private String forceUpdate;
    private String content;
    private boolean isDownloading; //是否正在下载
    /**
     * Nothing here ties progress to max. A percentage from them is progress * 100 / max, so 50 of
     * 200 gives 25. max is 0 until set and must be checked before dividing.
     */
    private int max;    //最大进度
    private int progress; //下载进度

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getContent() {
        return content;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "appVersionCode='" + appVersionCode + '\'' +
                ", url='" + url + '\'' +
                ", forceUpdate='" + forceUpdate + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
