/* Stand-in for LitePal (org.litepal.android:core, not served by any registry here): only the members this app calls. */
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;

import java.util.List;

/**
 * Entry point: {@link #initialize(Context)} once from the Application, then query stored models.
 */
public final class LitePal {

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalStore.init(context);
    }

    /**
     * All stored rows of the class, oldest first; with ids, only those rows.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return LitePalStore.findAll(modelClass, ids);
    }
}
