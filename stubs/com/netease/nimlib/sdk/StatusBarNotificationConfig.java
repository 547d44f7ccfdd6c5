/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk;

/**
 * Settings for the status-bar notifications of new messages.
 */
public class StatusBarNotificationConfig {
    /** 点击通知打开的界面 */
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
}
