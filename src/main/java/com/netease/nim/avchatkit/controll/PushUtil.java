/*
 * Builds a JSON string whose apsField object holds mutable-content 1, an empty sound and an alert
 * with a fixed title and an empty body. If a JSONException occurs, the method prints it and
 * returns the object built so far.
 */
package com.netease.nim.avchatkit.controll;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {

    public static String generateJsonString() {
        JSONObject jsonObjectExt = new JSONObject();
        try {
            JSONObject alert = new JSONObject();
            alert.put("title", "视频聊天请求");
            alert.put("body", "");

            JSONObject apsforios = new JSONObject();
            apsforios.put("mutable-content", 1);
            apsforios.put("sound", "");
            apsforios.put("alert", alert);
            jsonObjectExt.put("apsField", apsforios);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObjectExt.toString();
    }

}
