/*
 * Parses JSON text with Gson. One method maps a top-level array to a list of beans; the other two
 * read one key of a top-level object, either as raw JSON text or as a plain value. Each call
 * parses the whole string again.
 */
package com.fendaria.lib.net.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口 json 解析工具
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * json 数组转为 clazz 的列表；不是数组时返回空列表
     */
    public static <T> List<T> parserJsonToArrayBeans(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Malformed text throws JsonSyntaxException from the parser rather than giving an empty
        // list.
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonArray()) {
            return list;
        }
        JsonArray array = element.getAsJsonArray();
        for (JsonElement item : array) {
            list.add(GSON.fromJson(item, clazz));
        }
        return list;
    }

    /**
     * json 对象中 key 节点的 json 文本（对象、数组原样输出）；没有该节点时为 null
     */
    public static String getNoteJsonString(String json, String key) {
        // A top-level value that is not an object makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement node = object.get(key);
        // Strings keep their quotes here: for {"a":"x"} this returns "\"x\"", while getJsonString
        // returns x. A JSON null gives the text null, not a null reference.
        return node == null ? null : node.toString();
    }

    /**
     * json 对象中 key 的值：基本类型取其字符串值，对象和数组取 json 文本；没有或为 null 时为 null
     */
    public static String getJsonString(String json, String key) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement node = object.get(key);
        if (node == null || node.isJsonNull()) {
            return null;
        }
        return node.isJsonPrimitive() ? node.getAsString() : node.toString();
    }
}
