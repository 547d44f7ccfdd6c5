/*
 * Opens a WeChat mini program through the WeChat Open SDK. The program variant is held in a static
 * field, so a value set with setMiniprogramType applies to every later launch until it is changed.
 */
package com.fendaria.lovepettalk.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lovepettalk.Constant;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LaunchWXMiniUtil {

    private static int miniprogramType = 0;
    public static int MINIPTOGRAM_TYPE_RELEASE = 0;//正式版
    public static int MINIPTOGRAM_TYPE_TEXT = 1;//测试版
    public static int MINIPTOGRAM_TYPE_PREVIEW = 2;//体验版

    public static void setMiniprogramType(int miniprogramType) {
        LaunchWXMiniUtil.miniprogramType = miniprogramType;
    }

    /**
     * @param context   当前的环境或者在线咨询界面
     */
    public static void launchMiniProgram(Context context,String userName,String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName =userName;  // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版
        // Each launch creates and registers a new API object with Constant.WX_KEY before sending;
        // the result of sendReq is not checked.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WX_KEY, true);
        api.registerApp(Constant.WX_KEY);
        api.sendReq(req);
        LogUtils.d("wecahtPay","path====="+req.path);
    }
}
