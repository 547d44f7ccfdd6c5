/* Stand-in for the customised GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry here): only the members this app calls. */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Player debug log.
 */
public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfError(String msg) {
        Log.e(TAG, msg);
    }
}
