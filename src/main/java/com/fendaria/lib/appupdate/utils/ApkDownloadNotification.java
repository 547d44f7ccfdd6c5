package com.fendaria.lib.appupdate.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;

/**
 * Notifications of the APK download: progress, done (tap to install) and error.
 */
public final class ApkDownloadNotification {

    private ApkDownloadNotification() {
    }

    /**
     * @return true if the user allows this app's notifications
     */
    public static boolean notificationEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static NotificationCompat.Builder builder(Context context, int icon, String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(Constant.DEFAULT_CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(Constant.DEFAULT_CHANNEL_ID,
                        Constant.DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
        }
        return new NotificationCompat.Builder(context, Constant.DEFAULT_CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis());
    }

    private static void notify(Context context, NotificationCompat.Builder builder) {
        try {
            NotificationManagerCompat.from(context).notify(Constant.DEFAULT_NOTIFY_ID, builder.build());
        } catch (SecurityException e) {
            // 没有通知权限
        }
    }

    /**
     * @param max      total bytes, -1 when unknown
     * @param progress bytes received
     */
    public static void showProgressNotification(Context context, int icon, String title, String content,
                                                int max, int progress) {
        NotificationCompat.Builder builder = builder(context, icon, title, content)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(Math.max(max, 0), Math.max(progress, 0), max <= 0);
        notify(context, builder);
    }

    /**
     * Shows "download done"; tapping it opens the installer for {@code apk}.
     */
    public static void showDoneNotification(Context context, int icon, String title, String content,
                                            String authorities, File apk) {
        cancelNotification(context);
        Intent install = ApkUtil.createInstallIntent(context, authorities, apk);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, install, flags);
        NotificationCompat.Builder builder = builder(context, icon, title, content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notify(context, builder);
    }

    public static void showErrorNotification(Context context, int icon, String title, String content) {
        NotificationCompat.Builder builder = builder(context, icon, title, content).setAutoCancel(true);
        notify(context, builder);
    }

    public static void cancelNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(Constant.DEFAULT_NOTIFY_ID);
    }
}
