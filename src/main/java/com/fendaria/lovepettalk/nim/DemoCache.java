/*
 * Process-wide static state for the NIM session: the application context, the logged-in account
 * and a status-bar notification config. NimConfig fills the context and account during start-up,
 * and clear() resets only the account.
 */
package com.fendaria.lovepettalk.nim;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class DemoCache {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;
    public static void setContext(Context context) {
        // Only the application context is stored, so passing an Activity here does not keep that
        // Activity alive through this static field.
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void clear() {
        account = null;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }
}
