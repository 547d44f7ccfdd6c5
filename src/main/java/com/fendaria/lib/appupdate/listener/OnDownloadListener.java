package com.fendaria.lib.appupdate.listener;

import java.io.File;

/**
 * Progress of an APK download, called on the main thread.
 */
public interface OnDownloadListener {

    /** 开始下载 */
    void start();

    /**
     * @param max      total bytes, -1 when the server does not say
     * @param progress bytes received so far
     */
    void downloading(int max, int progress);

    /** 下载完成 */
    void done(File apk);

    /** 取消下载 */
    void cancel();

    /** 下载出错 */
    void error(Exception e);
}
