package com.fendaria.lib.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;
import com.fendaria.lib.bean.CacheResultBean;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 接口缓存的本地数据库（SQLite 表 http_cache，每个 key 一条）
 */
public final class CacheSqlManager {

    private static final String DB_NAME = "http_cache.db";
    private static final String TABLE = "http_cache";
    private static volatile CacheDbHelper helper;

    private CacheSqlManager() {
    }

    private static SQLiteDatabase db() {
        if (helper == null) {
            synchronized (CacheSqlManager.class) {
                if (helper == null) {
                    helper = new CacheDbHelper(Utils.getApp());
                }
            }
        }
        return helper.getWritableDatabase();
    }

    /**
     * 写入一条缓存，同 key 的旧记录被替换
     */
    public static void insertToDatabase(CacheResultBean bean) {
        if (bean == null || bean.getKey() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("cache_key", bean.getKey());
        values.put("cache_value", bean.getValue());
        values.put("cache_time", bean.getTime());
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 删除与 bean 同 key 的缓存
     */
    public static void deleteDataByKey(CacheResultBean bean) {
        if (bean == null || bean.getKey() == null) {
            return;
        }
        db().delete(TABLE, "cache_key = ?", new String[]{bean.getKey()});
    }

    /**
     * 在 io 线程查询 key 的缓存，结果回到主线程；没有缓存时以 NoSuchElementException 结束
     */
    public static Single<CacheResultBean> queryDataFromDatabase(String key) {
        return Single.fromCallable(() -> {
            try (Cursor cursor = db().query(TABLE, new String[]{"cache_key", "cache_value", "cache_time"},
                    "cache_key = ?", new String[]{key}, null, null, null)) {
                if (!cursor.moveToFirst()) {
                    throw new java.util.NoSuchElementException("no cache for " + key);
                }
                CacheResultBean bean = new CacheResultBean();
                bean.setKey(cursor.getString(0));
                bean.setValue(cursor.getString(1));
                bean.setTime(cursor.getLong(2));
                return bean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static final class CacheDbHelper extends SQLiteOpenHelper {

        CacheDbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (cache_key TEXT PRIMARY KEY, cache_value TEXT, cache_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
