package com.fendaria.lovepettalk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Path helpers: turns server image paths into full addresses, and maps the route models used by
 * RouteSkip ("model://xxx?...") to the screens they open.
 */
public class PathHelper {

    private static final String UI = "com.fendaria.lovepettalk.mvp.ui.";

    private static Map<String, String> config;

    /**
     * Returns a loadable image address. Empty input gives "", an address with a scheme is returned
     * unchanged, and a server path such as "/upload-api/a.png" is placed on the image host.
     */
    public static String getImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.contains("://")) {
            return path;
        }
        // 相对路径拼接图片服务器地址
        return Constant.IAMGE_ROOT_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The route table: model name to the class name of the screen it opens. Built once.
     */
    public static synchronized Map<String, String> getConfig(Context context) {
        if (config == null) {
            Map<String, String> map = new HashMap<>();
            map.put("home", UI + "main.MainActivity");
            map.put("sendMypage", UI + "main.MainActivity");
            map.put("sendFind", UI + "main.MainActivity");
            map.put("sendDiagnose", UI + "doctor.DoctorListActivity");
            map.put("sendDocterInfo", UI + "doctor.DoctorDetailActivity");
            map.put("sendLongVideoInfo", UI + "video.LongVideoDetailActivity");
            map.put("sendActivity", UI + "act.ActWebActivity");
            map.put("sendActivityLottery", UI + "act.ActWebActivity");
            map.put("sendActivityVoteDetail", UI + "act.ActWebActivity");
            map.put("sendActivitySquare", UI + "main.HuoDongActivity");
            map.put("sendColumnList", UI + "discover.activity.ColumnListActivity");
            map.put("sendGoodsInfo", UI + "shoppingmall.ShoppingMallGoodDetailActivity");
            map.put("sendPrizeList", UI + "mine.prize.PrizeListActivity");
            map.put("sendSymptom", UI + "symptom.SymptomListActivity");
            map.put("sendSymptomDetail", UI + "symptom.SymptomDetailActivity");
            map.put("sendNoticeDetail", UI + "notice.NoticeDetailActivity");
            map.put("sendMessage", UI + "notice.NoticeHomeActivity");
            map.put("sendMember", UI + "vip.VipCenterActivity");
            config = map;
        }
        return config;
    }

    /**
     * Looks a model up in the table; null when the model is unknown or either argument is null.
     */
    public static String GetValue(String key, Map<String, String> config) {
        if (key == null || config == null) {
            return null;
        }
        return config.get(key);
    }
}
