package com.fendaria.lovepettalk;

/**
 * App-wide keys and server addresses. Every address is derived from one setting, the system
 * property "lovepettalk.server" (default "http://127.0.0.1:8800/"): the API, the upload host and
 * the H5 pages all live on that one server, the H5 pages under "h5/".
 */
public class Constant {

    /**
     * 服务器根地址，始终以 "/" 结尾
     */
    public static final String SERVER_URL =
            withSlash(System.getProperty("lovepettalk.server", "http://127.0.0.1:8800/"));

    // 接口地址
    public static final String API_URL = SERVER_URL;
    // 图片上传地址（upload-api/...）
    public static final String IAMGE_ROOT_URL = SERVER_URL;
    // H5 页面根地址
    public static final String WEB_ROOT_URL = SERVER_URL + "h5/";

    // 协议与说明页面
    public static final String URL_H5_ACCOUNT_XIEYI = WEB_ROOT_URL + "agreement/user";
    public static final String URL_H5_ACCOUNT_YINSI = WEB_ROOT_URL + "agreement/privacy";
    public static final String URL_H5_ACCOUNT_CANCELLATION =
            WEB_ROOT_URL + "agreement/cancellation";
    public static final String URL_H5_PERSONMSG_LIST = WEB_ROOT_URL + "agreement/personalInfoList";
    public static final String URL_H5_THIRDMSG_LIST = WEB_ROOT_URL + "agreement/thirdPartyList";
    public static final String URL_H5_INQUIRY_SERVICE = WEB_ROOT_URL + "agreement/inquiry";
    public static final String URL_H5_INQUIRY_TIP = WEB_ROOT_URL + "agreement/inquiryTip";
    public static final String URL_H5_VIP_SERVICE = WEB_ROOT_URL + "agreement/vip";
    public static final String URL_H5_SAN_SHEN_SAN_XIAO = WEB_ROOT_URL + "agreement/review";
    /**
     * Callers append "/" and the notice id.
     */
    public static final String URL_H5_NOTICEDETAIL = WEB_ROOT_URL + "notice/detail";

    /*
     * The pages below end with "/" or "=": callers append an id (and their own query).
     */
    // 会员权益，后接 tab 序号
    public static final String VIP_RIGHTS = WEB_ROOT_URL + "vip/rights/";
    // 会员礼品详情，后接礼品id
    public static final String VIP_GIFT_DETAILS = WEB_ROOT_URL + "vip/gift/";
    // 奖品详情，后接奖品id
    public static final String PRIZE_DETAILS = WEB_ROOT_URL + "prize/detail/";
    // 商品详情描述，后接商品id
    public static final String SHOP_MALL_GOODS_DETAILS = WEB_ROOT_URL + "goods/description/";
    // 就诊指南详情（分享），后接症状id
    public static final String SYMPTOM_DETAILS = WEB_ROOT_URL + "symptom/detail/";
    // 物流查询，后接快递单号
    public static final String KUAI_DI_100 = WEB_ROOT_URL + "express?nu=";

    // 登录页 requestCode 的 extra 键
    public static final String KEY_FOR_RESULT_LOGIN = "key_for_result_login";

    // 分页每页条数
    public static final int PAGE_MAX_NUM = 10;

    /**
     * WeChat app id. A placeholder: no WeChat app is registered for this build.
     */
    public static final String WX_KEY = "wx0000000000000000";

    // 友盟（推送与统计）占位配置
    public static final String UMENG_APP_KEY = "lovepettalk-umeng-appkey";
    public static final String UMENG_CHANNEL = "lovepettalk";

    // 网易云信 app key（占位）
    public static final String NIM_KEY = "lovepettalk-nim-appkey";

    // 支付宝支付结果码
    public static final String ALIPAY_SUCCESS = "9000";
    public static final String ALIPAY_HANDLING = "8000";
    public static final String ALIPAY_FAILED = "4000";
    public static final String ALIPAY_CANCEL = "6001";
    public static final String ALIPAY_NET_ERROR = "6002";

    // 线路模式：正式 / 测试
    public static final int LINE_MODE_ONLINE = 1;
    public static final int LINE_MODE_TEST = 0;

    private static int lineMode = LINE_MODE_ONLINE;

    /**
     * Records the line mode. The addresses do not change with it: they always come from the
     * "lovepettalk.server" setting.
     */
    public static void setIsOnLine(int mode) {
        lineMode = mode;
    }

    public static boolean isOnLine() {
        return lineMode == LINE_MODE_ONLINE;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
