/* Stand-in for AndroidAutoSize (me.jessyan:autosize 1.1.x, not served by any registry here): only the members this app calls. */
package me.jessyan.autosize.utils;

import android.util.Log;

/**
 * Debug log under the tag "AndroidAutoSize".
 */
public final class LogUtils {

    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
