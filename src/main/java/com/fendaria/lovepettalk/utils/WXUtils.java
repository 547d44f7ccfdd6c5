/*
 * Singleton around one WeChat API object, used for login, account binding and payment. The
 * constructor builds and registers the api with the application context. Each request method
 * rebuilds it only if it is null. regToWx also listens for the WeChat refresh broadcast and
 * re-registers the app key when it arrives. The registered flag keeps regToWx and unregister
 * balanced across repeated calls.
 */
package com.fendaria.lovepettalk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.fendaria.lib.base.app.BaseApplication;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.bean.PayInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {

    private IWXAPI api;
    private BroadcastReceiver receiver;
    private boolean registered;

    /**
     * Loading the holder class creates the instance once, on the first getInstance. JVM class
     * initialisation makes that creation thread-safe.
     */
    public static class InstanceHolder {
        private static WXUtils instance = new WXUtils();

        private InstanceHolder() {
        }

        public static WXUtils get() {
            return InstanceHolder.instance;
        }

    }

    public static WXUtils getInstance() {
        return InstanceHolder.get();
    }


    private WXUtils() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), Constant.WX_KEY, true);
            api.registerApp(Constant.WX_KEY);
        }
    }

    /**
     * Login request. The state string lets the response side tell a login from a bind, which sends
     * "wechat_sdk_bind" instead.
     */
    public void sendReq(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, Constant.WX_KEY, true);
            api.registerApp(Constant.WX_KEY);
        }

        api.sendReq(req);
    }

    public void bindReq(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind";
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, Constant.WX_KEY, true);
            api.registerApp(Constant.WX_KEY);
        }

        api.sendReq(req);
    }

    public void regToWx(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, Constant.WX_KEY, true);
            api.registerApp(Constant.WX_KEY);
        }

        // The flag stops a second receiver from being registered when regToWx is called again
        // before unregister.
        if (!registered) {
            // 将应用的appId注册到微信
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    getApi(WXUtils.this).registerApp(Constant.WX_KEY);
                }
            };

            registered = true;

            IntentFilter filter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 微信发出的广播，需对其他应用开放
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * Does nothing unless a receiver is currently registered. unregisterReceiver throws if the
     * receiver was registered on another context; that exception is printed and swallowed, and the
     * flag stays set.
     */
    public void unregister(Context context) {
        try {
            if (context != null && receiver != null && registered) {
                context.unregisterReceiver(receiver);
                registered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new api built from the order's app id is made only if none exists. Otherwise the api built
     * with Constant.WX_KEY is reused. Every field apart from the fixed "Sign=WXPay" package value
     * is copied unchanged from payInfo.
     */
    public void startWechatPay(Context ctx, PayInfoBean payInfo) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ctx, payInfo.getAppId(), true);
            api.registerApp(payInfo.getAppId());
        }

        PayReq request = new PayReq();
        request.appId = payInfo.getAppId();
        request.partnerId = payInfo.getPartnerid();
        request.prepayId = payInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payInfo.getNonceStr();
        request.timeStamp = payInfo.getTimeStamp();
        request.sign = payInfo.getSign();

        api.sendReq(request);
    }

    /**
     * Static accessor that the anonymous receiver uses to reach whatever api the instance holds
     * when the broadcast arrives.
     */
    private static IWXAPI getApi(WXUtils wxUtils) {
        return wxUtils.api;
    }

}
