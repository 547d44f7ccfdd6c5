/*
 * Sends debug and error lines to Logcat only while the public, mutable isDebug flag is true.
 */
package com.fendaria.lib.utils;

import android.util.Log;

/**
 * 日志工具，带 tag 输出到 Logcat
 */
public final class LogUtil {

    /**
     * 关闭后不再输出日志
     */
    public static boolean isDebug = true;

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
