package com.fendaria.lib.appupdate.utils;

/**
 * Constants of the APK update.
 */
public final class Constant {

    /**
     * Authority of the app's FileProvider, used to share the downloaded APK with the installer.
     * Filled in by {@code DownloadManager.getInstance(Context)} from the app's manifest.
     */
    public static String AUTHORITIES;

    /** 通知渠道 */
    public static final String DEFAULT_CHANNEL_ID = "appUpdate";
    public static final String DEFAULT_CHANNEL_NAME = "应用更新";
    /** 通知 id */
    public static final int DEFAULT_NOTIFY_ID = 1011;

    private Constant() {
    }
}
