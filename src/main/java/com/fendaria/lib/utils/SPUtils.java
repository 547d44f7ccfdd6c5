package com.fendaria.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.Utils;
import com.fendaria.lib.bean.SpSaveModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * 进行原本SP和检查时间的SP的封装
 */
public final class SPUtils {
    /**
     * Milliseconds per second. isTimeOut divides elapsed milliseconds by this.
     */
    public static final int DURATION_UNIT = 1000;
    /**
     * Expiry intervals in seconds for setStringByTime and setObjectByTime. TIME_MAX is
     * Integer.MAX_VALUE seconds, roughly 68 years.
     */
    public static final int TIME_SECOND = 1;
    public static final int TIME_MINUTES = 60;
    public static final int TIME_HOUR = 60 * 60;
    public static final int TIME_DAY = 24 * 60 * 60;
    public static final int TIME_MAX = Integer.MAX_VALUE;

    /**
     * File used when getInstance is called without a name.
     */
    private static final String DEFAULT_NAME = "fendaria";
    private SharedPreferences prefs;

    /**
     * Utils must already hold the application before the first instance is built.
     */
    private SPUtils(final String spName) {
        prefs = Utils.getApp()
                .getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * One wrapper per file name, kept for the life of the process.
     */
    private static SimpleArrayMap<String, SPUtils> instances = new SimpleArrayMap<>();

    /**
     * Return the single {@link SPUtils} instance
     *
     * @return the single {@link SPUtils} instance
     */
    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * Return the single {@link SPUtils} instance
     *
     * @param spName The name of sp.
     * @return the single {@link SPUtils} instance
     */
    public static SPUtils getInstance(String spName) {
        // Null, empty and whitespace-only names all share the "spUtils" file.
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        // Repeated calls with the same name return the same object.
        SPUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            instances.put(spName, spUtils);
        }
        return spUtils;
    }

    /**
     * return true if whitespace, empty (""), or null.
     *
     * @param s
     * @return
     */
    private static boolean isBlank(String s) {
        // Uses Character.isWhitespace, so "  \t" counts as blank.
        if (s == null) return true;
        for (int index = 0, len = s.length(); index < len; ++index) {
            if (!Character.isWhitespace(s.charAt(index))) {
                return false;
            }
        }
        return true;
    }

    /*=============================================================================================*/

    /**
     * Put the string value in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, @NonNull final String value) {
        // apply writes to disk asynchronously. Reads see the new value at once.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * @param cacheKey 缓存的key
     * @param value    缓存的String值
     * @param s        缓存过期间隔（s）
     */
    public void setStringByTime(String cacheKey, String value, int s) {
        // Stores a JSON envelope holding the interval s, the value and the save time in
        // milliseconds. getString on this key returns that JSON, not the bare value.
        String json = JSON.toJSONString(new SpSaveModel(s, value, System.currentTimeMillis()));
        prefs.edit().putString(cacheKey, json).apply();
    }

    /**
     * @param cacheKey 缓存的key
     * @param value    缓存的Object值
     * @param s        缓存过期间隔（s）
     */
    public void setObjectByTime(String cacheKey, Object value, int s) {
        String json = JSON.toJSONString(new SpSaveModel(s, value, System.currentTimeMillis()));
        // commit writes synchronously and blocks the calling thread until done.
        prefs.edit().putString(cacheKey, json).commit();
    }


    /**
     * Returns the value only while it is within its interval. A missing key or an expired entry
     * gives defValue, and expired entries stay stored.
     */
    public String getStringByTime(String cacheKey, String defValue) {
        final String json = prefs.getString(cacheKey, "");
        if (!TextUtils.isEmpty(json)) {
            SpSaveModel<String> cacheBean = JSON.parseObject(json, new TypeReference<SpSaveModel<String>>() {
            });
            // isTimeOut takes the millisecond save stamp first and the interval in seconds second.
            if (isTimeOut(cacheBean.getCurrentTime(), cacheBean.getSaveTime())) {
                return cacheBean.getValue();
            }
        }
        return defValue;
    }

    /**
     * 比较当前时间距离过期时间间隔
     *
     * @param currentTime 当前本地的系统时间(用户优先获取过期时间)
     * @param cacheTime   缓存时间
     * @return
     */
    public boolean isTimeOut(long currentTime, int cacheTime) {
        // True while still valid. Example: saved with 60 s, read 59 999 ms later gives 59 < 60,
        // true; read 60 000 ms later gives 60 < 60, false. Division truncates to whole seconds.
        return (System.currentTimeMillis() - currentTime) / DURATION_UNIT < cacheTime;
    }

    /**
     * Put the int value in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Put the long value in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Put the float value in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    /**
     * Put the boolean value in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, final boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Put the set of string value in sp.
     *
     * @param key   The key of sp.
     * @param value The value of sp.
     */
    public void put(@NonNull final String key, @NonNull final Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    /**
     * Return the string value in sp.
     *
     * @param key The key of sp.
     * @return the string value if sp exists or {@code ""} otherwise
     */
    public String getString(@NonNull final String key) {
        // A missing key gives "".
        return getString(key, "");
    }

    /**
     * Return the string value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the string value if sp exists or {@code defaultValue} otherwise
     */
    public String getString(@NonNull final String key,
                            @NonNull final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Return the int value in sp.
     *
     * @param key The key of sp.
     * @return the int value if sp exists or {@code -1} otherwise
     */
    public int getInt(@NonNull final String key) {
        return getInt(key, -1);
    }

    /**
     * Return the int value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the int value if sp exists or {@code defaultValue} otherwise
     */
    public int getInt(@NonNull final String key, final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * Return the long value in sp.
     *
     * @param key The key of sp.
     * @return the long value if sp exists or {@code -1} otherwise
     */
    public long getLong(@NonNull final String key) {
        return getLong(key, -1L);
    }

    /**
     * Return the long value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the long value if sp exists or {@code defaultValue} otherwise
     */
    public long getLong(@NonNull final String key, final long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Return the float value in sp.
     *
     * @param key The key of sp.
     * @return the float value if sp exists or {@code -1f} otherwise
     */
    public float getFloat(@NonNull final String key) {
        return getFloat(key, -1f);
    }

    /**
     * Return the float value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the float value if sp exists or {@code defaultValue} otherwise
     */
    public float getFloat(@NonNull final String key, final float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    /**
     * Return the boolean value in sp.
     *
     * @param key The key of sp.
     * @return the boolean value if sp exists or {@code false} otherwise
     */
    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    /**
     * Return the boolean value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the boolean value if sp exists or {@code defaultValue} otherwise
     */
    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Return the set of string value in sp.
     *
     * @param key The key of sp.
     * @return the set of string value if sp exists
     * or {@code Collections.<String>emptySet()} otherwise
     */
    public Set<String> getStringSet(@NonNull final String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * Return the set of string value in sp.
     *
     * @param key          The key of sp.
     * @param defaultValue The default value if the sp doesn't exist.
     * @return the set of string value if sp exists or {@code defaultValue} otherwise
     */
    public Set<String> getStringSet(@NonNull final String key,
                                    @NonNull final Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    /**
     * Return all values in sp.
     *
     * @return all values in sp
     */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Return whether the sp contains the preference.
     *
     * @param key The key of sp.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public boolean contains(@NonNull final String key) {
        return prefs.contains(key);
    }

    /**
     * Remove the preference in sp.
     *
     * @param key The key of sp.
     */
    public void remove(@NonNull final String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Remove all preferences in sp.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    private static final String DATA_CACHE_PREFIX = "data_cache_";

    /**
     * 序列化对象到本地
     *
     * @param objName String
     * @param object  Object
     */
    public void saveObject(String objName, Object object, String cachePrefix) {
        // Java-serializes the object, Base64-encodes it and stores the text under objName. A
        // non-serializable object raises an IOException, which is only printed, and nothing is
        // stored.
        ObjectOutputStream objectOutputStream;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            objectOutputStream = new ObjectOutputStream(output);
            objectOutputStream.writeObject(object);
            put(objName, new String(Base64.encode(output.toByteArray(), Base64.DEFAULT)));
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 序列化对象到本地
     *
     * @param objName String
     * @param object  Object
     */
    public void saveObject(String objName, Object object) {
        saveObject(objName, object, DATA_CACHE_PREFIX);
    }

    /**
     * 反序列化永久cache对象中
     *
     * @param objName String
     * @return Object
     */
    public Object getObject(String objName) {
        return getObject(objName, DATA_CACHE_PREFIX);
    }

    /**
     * A missing or empty key gives null. Read or class-resolution failures are printed and also
     * give null.
     */
    public Object getObject(String objName, String cachePrefix) {
        String objAsString = getString(objName, "");
        Object objResult = null;
        if (objAsString.equals("")) {
            return null;
        } else {
            // Base64.DEFAULT matches the flag used in saveObject.
            byte[] objAsBytes = Base64.decode(objAsString.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = null;
            ObjectInputStream ois;
            bais = new ByteArrayInputStream(objAsBytes);
            try {
                ois = new ObjectInputStream(bais);
                objResult = ois.readObject();
                ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return objResult;
    }

}
