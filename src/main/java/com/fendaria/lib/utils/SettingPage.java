/*
 * Opens this app's system details page with startActivityForResult, so the held Activity receives
 * onActivityResult with the given requestCode.
 */
package com.fendaria.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页（权限在那里开启）
 */
public class SettingPage {

    private final Activity activity;

    public SettingPage(Activity activity) {
        this.activity = activity;
    }

    /**
     * 以 requestCode 打开应用详情设置页，返回时回调 onActivityResult
     */
    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI carrying this app's package name picks this app's details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            // The fallback keeps the same requestCode, so the result comes back the same way.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // 没有详情页时退到系统设置首页
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
        }
    }
}
