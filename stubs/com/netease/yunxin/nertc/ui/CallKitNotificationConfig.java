/* Stand-in for NetEase CallKit UI (com.netease.yunxin.nertc.ui, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.nertc.ui;

/**
 * Look of the notification for an incoming call.
 */
public class CallKitNotificationConfig {
    public final int notificationIconRes;

    public CallKitNotificationConfig(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
    }
}
