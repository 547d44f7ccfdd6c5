/* Stand-in for AndroidAutoSize (me.jessyan:autosize 1.1.x, not served by any registry here): only the members this app calls. */
package me.jessyan.autosize;

import android.app.Activity;

/**
 * Density adaptation for a whole screen (the activity's and the application's resources).
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float designSize, boolean isBaseOnWidth) {
        if (activity == null) {
            return;
        }
        AutoSizeCompat.autoConvertDensity(activity.getResources(), designSize, isBaseOnWidth);
        AutoSizeCompat.autoConvertDensity(activity.getApplication().getResources(), designSize, isBaseOnWidth);
    }

    /**
     * Gives the screen back the system density.
     */
    public static void cancelAdapt(Activity activity) {
        if (activity == null) {
            return;
        }
        AutoSizeCompat.restore(activity.getResources());
        AutoSizeCompat.restore(activity.getApplication().getResources());
    }
}
