/* Stand-in for LitePal (org.litepal.android:core, not served by any registry here): only the members this app calls. */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Internal to this stand-in: one SQLite table of rows (id, model class name, fields as JSON).
 */
public final class LitePalStore extends SQLiteOpenHelper {

    private static final String TABLE = "litepal_rows";
    private static LitePalStore instance;
    private final Gson gson = new Gson();

    private LitePalStore(Context context) {
        super(context, "litepal.db", null, 1);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new LitePalStore(context.getApplicationContext());
        }
    }

    static synchronized LitePalStore get() {
        if (instance == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every model class shares this one table and keeps its fields as a JSON column, unlike
        // LitePal, which gives each model class its own table with a column per field.
        db.execSQL("CREATE TABLE " + TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, model TEXT NOT NULL, data TEXT NOT NULL)");
    }

    /**
     * Nothing is migrated here, whereas LitePal itself changes its tables when the database
     * version in its configuration goes up.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    long save(LitePalSupport row, long id) {
        ContentValues values = new ContentValues();
        values.put("model", row.getClass().getName());
        values.put("data", gson.toJson(row));
        SQLiteDatabase db = getWritableDatabase();
        if (id > 0 && db.update(TABLE, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
            return id;
        }
        long newId = db.insert(TABLE, null, values);
        if (newId < 0) {
            throw new IllegalStateException("insert failed");
        }
        return newId;
    }

    /**
     * Rows of the class in insertion order; only the given ids when any are given.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        LitePalStore store = get();
        Set<Long> wanted = new HashSet<>();
        if (ids != null) {
            for (long id : ids) {
                wanted.add(id);
            }
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = store.getReadableDatabase().query(TABLE, new String[]{"id", "data"},
                "model = ?", new String[]{modelClass.getName()}, null, null, "id")) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                if (!wanted.isEmpty() && !wanted.contains(id)) {
                    continue;
                }
                T item = store.gson.fromJson(cursor.getString(1), modelClass);
                if (item instanceof LitePalSupport) {
                    ((LitePalSupport) item).baseObjId = id;
                }
                result.add(item);
            }
        }
        return result;
    }
}
