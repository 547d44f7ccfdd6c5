/*
 * Reads the status bar height from the framework dimension status_bar_height.
 */
package com.fendaria.lib.utils.immersion;

import android.content.Context;
import android.content.res.Resources;

/**
 * 状态栏工具
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 系统状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 for an unknown name, which is why only a positive id is resolved
        // to pixels.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
