/* Stand-in for the Umeng SDK (common, analytics, U-Push; not served by any registry here): only the members this app calls. */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Handles arriving push messages. No messages arrive through this stand-in; the defaults do
 * nothing and build no notification of their own.
 */
public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    /**
     * Returns the notification to show for a message; null lets the default one stand.
     */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
