package com.fendaria.lovepettalk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.bean.ResultBean;
import com.fendaria.lib.rx.BaseObserver;
import com.fendaria.lib.utils.RxUtil;
import com.fendaria.lovepettalk.api.PetRepository;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Behaviour reporting (page views, searches, shares, logins) and plain image download. Every
 * report is one JSON object, tagged by "eventType", posted through PetRepository to
 * pet-common-front/common/sendUploadData; the result is only logged.
 */
public class HttpUtil {

    private static final String TAG = "HttpUtil";

    /**
     * 页面浏览时长上报
     *
     * @param pageName  页面名称
     * @param itemId    内容id，可为空
     * @param itemType  内容类型，可为空
     * @param startTime 进入时间（毫秒）
     * @param stayTime  停留时长（毫秒）
     */
    public static void pageViewUploadData(String pageName, String itemId, String itemType,
                                          String startTime, String stayTime) {
        JSONObject data = newEvent("pageView");
        try {
            data.put("pageName", pageName);
            data.put("itemId", itemId);
            data.put("itemType", itemType);
            data.put("startTime", startTime);
            data.put("stayTime", stayTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        upload(data);
    }

    /**
     * 搜索关键字上报，空关键字不上报
     */
    public static void searchUploadData(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        JSONObject data = newEvent("search");
        try {
            data.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        upload(data);
    }

    /**
     * 分享上报
     *
     * @param content 分享的标题与内容
     * @param channel 分享渠道，如 "WeChat"
     */
    public static void shareUploadData(String pageName, String itemId, JSONObject content,
                                       String channel) {
        JSONObject data = newEvent("share");
        try {
            data.put("pageName", pageName);
            data.put("itemId", itemId);
            data.put("content", content);
            data.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        upload(data);
    }

    /**
     * 登录结果上报
     *
     * @param loginType "phone" 或 "WeChat"
     * @param result    "success" 或错误信息
     */
    public static void loginUploadData(String loginType, String result) {
        JSONObject data = newEvent("login");
        try {
            data.put("loginType", loginType);
            data.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        upload(data);
    }

    /**
     * Downloads and decodes an image. Blocks, so call it off the main thread. Returns null when the
     * address is empty or the download or decoding fails.
     */
    public static Bitmap getBitmapFromNet(Context context, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) return null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imgUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream inputStream = connection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getBitmapFromNet failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static JSONObject newEvent(String eventType) {
        JSONObject data = new JSONObject();
        try {
            data.put("eventType", eventType);
            data.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static void upload(JSONObject data) {
        PetRepository.getInstance()
                .sendUploadData(data.toString())
                .compose(RxUtil.applySchedulers())
                .subscribe(new BaseObserver() {
                    @Override
                    public void doResult(ResultBean resultBean) {
                        super.doResult(resultBean);
                        LogUtils.d(TAG, "uploaded " + data);
                    }
                });
    }
}
