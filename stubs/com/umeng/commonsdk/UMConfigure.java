/* Stand-in for the Umeng SDK (common, analytics, U-Push; not served by any registry here): only the members this app calls. */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for Umeng's common SDK set-up: it only remembers what it was given. No data is
 * collected or sent.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean logEnabled;
    private static boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
        preInit(context, appKey, channel);
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
