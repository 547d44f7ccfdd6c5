/*
 * Opens a WeChat mini program page. setLineMode sets the static mini program id and version type,
 * which every later startReq uses. startReq builds a launch request whose path is rePath plus the
 * caller's suffix, registers the app key and sends the request.
 */
package com.fendaria.lovepettalk.utils;

import android.app.Activity;

import com.fendaria.lovepettalk.Constant;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXLaunchMiniUtil {

    private final Activity activity;

    public WXLaunchMiniUtil(Activity act){
        this.activity = act;
    }

    public static int MINIPTOGRAM_TYPE_RELEASE = 0; //正式版
    public static int MINIPTOGRAM_TYPE_TEXT = 1; //测试版
    public static int MINIPTOGRAM_TYPE_PREVIEW = 2; //体验版

    private static int miniProgramType = 0;
    private static String userName = "YOUR_MINI_PROGRAM_ID";

    public static String rePath = "pages/payresult/payresult?";   //支付成功后页面

    /**
     * Replaces the static settings for all later launches. type is expected to be one of the
     * MINIPTOGRAM_TYPE constants.
     */
    public static void setLineMode(int type,String user) {
        miniProgramType = type;
        userName = user;
    }

    public static void startReq(Activity act,String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // The suffix is appended unchanged after the trailing "?" of rePath. For example, "id=5"
        // gives "pages/payresult/payresult?id=5".
        req.path = rePath + path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = miniProgramType; //可选打开 开发版，体验版和正式版
        IWXAPI api = WXAPIFactory.createWXAPI(act,Constant.WX_KEY, true);
        api.registerApp(Constant.WX_KEY);
        api.sendReq(req);
    }


}
