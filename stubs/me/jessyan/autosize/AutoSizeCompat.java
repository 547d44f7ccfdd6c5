/* Stand-in for AndroidAutoSize (me.jessyan:autosize 1.1.x, not served by any registry here): only the members this app calls. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Density adaptation on a Resources object: after {@link #autoConvertDensity}, one dp is
 * 1/designSize of the screen width (or height), so a layout made for the design size fills the
 * screen the same way on every device.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * @param designSize    design width (or height) in dp
     * @param isBaseOnWidth true to fit the screen width, false the height
     */
    public static void autoConvertDensity(Resources resources, float designSize, boolean isBaseOnWidth) {
        if (resources == null || designSize <= 0) {
            return;
        }
        DisplayMetrics system = AutoSizeConfig.systemMetrics();
        int screen = isBaseOnWidth ? system.widthPixels : system.heightPixels;
        float density = screen / designSize;
        float scaledDensity = density * (system.scaledDensity / system.density);
        apply(resources.getDisplayMetrics(), density, scaledDensity);
    }

    /**
     * Puts the system density back.
     */
    static void restore(Resources resources) {
        DisplayMetrics system = AutoSizeConfig.systemMetrics();
        apply(resources.getDisplayMetrics(), system.density, system.scaledDensity);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
