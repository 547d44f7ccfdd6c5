/* Stand-in for AndroidAutoSize (me.jessyan:autosize 1.1.x, not served by any registry here): only the members this app calls. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen facts used for adaptation, read from the system (unadapted) display metrics.
 */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() {
        return systemMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return systemMetrics().heightPixels;
    }

    static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
