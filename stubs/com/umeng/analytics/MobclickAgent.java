/* Stand-in for the Umeng SDK (common, analytics, U-Push; not served by any registry here): only the members this app calls. */
package com.umeng.analytics;

/**
 * Plain stand-in for Umeng analytics: nothing is collected; crash catching is only a flag.
 */
public class MobclickAgent {

    private static boolean catchUncaughtExceptions;

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }
}
