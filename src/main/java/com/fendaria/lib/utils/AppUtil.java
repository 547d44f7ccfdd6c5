/*
 * Reads package information from the PackageManager: whether the WeChat package is present, and
 * this app's version name.
 */
package com.fendaria.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public final class AppUtil {

    /**
     * 微信的包名
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private AppUtil() {
    }

    /**
     * 是否安装了微信
     */
    public static boolean checkWeChatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // becomes false. Flags 0 requests no extra data.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 当前应用的版本名，取不到时为空字符串
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing versionName also becomes "", so this method does not return null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
