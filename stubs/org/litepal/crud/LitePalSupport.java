/* Stand-in for LitePal (org.litepal.android:core, not served by any registry here): only the members this app calls. */
package org.litepal.crud;

/**
 * Base of a stored model. {@link #save()} writes the object's fields (as JSON) into the local
 * SQLite store under its class: the first save inserts a row and gives the object its id, later
 * saves of the same object update that row.
 */
public class LitePalSupport {

    /**
     * Row id; 0 until saved. Transient, so it is not part of the stored fields.
     */
    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Inserts or updates this object's row; false when the store is not initialised or fails.
     */
    public boolean save() {
        try {
            baseObjId = LitePalStore.get().save(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
