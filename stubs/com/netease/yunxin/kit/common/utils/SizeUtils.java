/* Stand-in for NetEase UIKit common utils (com.netease.yunxin.kit.common.utils, not served by any registry here): only the members this app calls. */
package com.netease.yunxin.kit.common.utils;

import android.content.res.Resources;

/**
 * Size conversions.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /**
     * dp to px at the screen density, rounded.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
