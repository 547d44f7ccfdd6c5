package com.fendaria.lib.appupdate.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Installs a downloaded APK and finds the app's FileProvider.
 */
public final class ApkUtil {

    private ApkUtil() {
    }

    /**
     * @return the intent that opens the system installer for {@code apk}
     */
    public static Intent createInstallIntent(Context context, String authorities, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = TextUtils.isEmpty(authorities) ? getFileProviderAuthority(context) : authorities;
            uri = FileProvider.getUriForFile(context, authority, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 打开安装页面
     */
    public static void installApk(Context context, String authorities, File apk) {
        if (apk == null || !apk.exists()) return;
        try {
            context.startActivity(createInstallIntent(context, authorities, apk));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the authority of the first FileProvider the app declares, or
     * "{package}.fileProvider" when it declares none
     */
    public static String getFileProviderAuthority(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (isFileProvider(provider.name) && provider.authority != null) {
                        return provider.authority.split(";")[0];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getPackageName() + ".fileProvider";
    }

    private static boolean isFileProvider(String className) {
        try {
            return FileProvider.class.isAssignableFrom(Class.forName(className));
        } catch (Throwable e) {
            return false;
        }
    }
}
