package com.fendaria.lib.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 序列化 / 反序列化工具，共用一个 Gson 实例
 */
public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /**
     * 对象转 json 字符串；null 转为 "null"
     */
    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * 泛型类型用 TypeToken 取得的 Type，例如 List&lt;String&gt;
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
