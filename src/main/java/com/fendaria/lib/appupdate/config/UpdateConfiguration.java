package com.fendaria.lib.appupdate.config;

import android.graphics.Color;

import com.fendaria.lib.appupdate.listener.OnDownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of one {@link com.fendaria.lib.appupdate.manager.DownloadManager} download.
 */
public class UpdateConfiguration {

    private boolean jumpInstallPage = true;   //下载完成后是否自动打开安装页面
    private int dialogButtonTextColor = Color.WHITE;
    private boolean showNotification = true;  //是否在通知栏显示下载进度
    private boolean showBgdToast = true;      //是否提示"正在后台下载"
    private boolean forcedUpgrade = false;    //是否强制升级
    private final List<OnDownloadListener> onDownloadListeners = new ArrayList<>();

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public int getDialogButtonTextColor() {
        return dialogButtonTextColor;
    }

    public UpdateConfiguration setDialogButtonTextColor(int dialogButtonTextColor) {
        this.dialogButtonTextColor = dialogButtonTextColor;
        return this;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    /**
     * Adds a listener; every added listener is told about the download.
     */
    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        if (listener != null && !onDownloadListeners.contains(listener)) {
            onDownloadListeners.add(listener);
        }
        return this;
    }

    public List<OnDownloadListener> getOnDownloadListeners() {
        return onDownloadListeners;
    }
}
