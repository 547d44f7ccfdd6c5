/*
 * Sets up Umeng analytics and push, and sends notification taps to an in-app page. initUmengSDK
 * always pre-initialises. The full init runs only after the stored "agree_rule" flag is true, only
 * in the main process, and on a new thread. init registers the device and saves the token it gets
 * back. It then sets notification options and installs a message handler and, one second later,
 * the shared click handler. Launch and custom-action taps go through handleNotificationClick to
 * openTargetPage, which reads the "target_url" extra.
 */
package com.fendaria.lovepettalk.utils;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lib.utils.SPUtils;
import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.mvp.ui.main.MainActivity;
import com.fendaria.lovepettalk.route.RouteSkip;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengUtils {

    public static String TAG = "UmengUtils";

    /**
     * Shared click handler that init installs. launchApp and dealWithCustomAction go to
     * handleNotificationClick. openUrl and openActivity keep the SDK's default behaviour by
     * calling super.
     */
    public static UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void launchApp(Context context, UMessage uMessage) {
            handleNotificationClick(context, uMessage);
        }

        @Override
        public void openUrl(Context context, UMessage uMessage) {
            super.openUrl(context, uMessage);
        }

        @Override
        public void openActivity(Context context, UMessage uMessage) {
            super.openActivity(context, uMessage);
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage uMessage) {
            handleNotificationClick(context, uMessage);
        }
    };

    /**
     * Public entry point, so other code can send a message down the same path the click handler
     * uses.
     */
    public static void handleNotificationClick(Context context, UMessage uMessage) {
        openTargetPage(context, uMessage);
    }

    /**
     * Acts only when the message has a non-empty "target_url" extra. A null context, message or
     * extras map returns and does nothing. Any exception thrown while routing is caught and
     * printed, so the tap only logs it.
     */
    private static void openTargetPage(Context context, UMessage msg) {
        LogUtils.e(TAG, "notificationClickHandler--openUi--context:" + context + "--msg--" + msg);
            try {
                if(context == null || msg == null || msg.extra == null) return;
                Map<String, String> extra = msg.extra;
                String webPage = extra.get("target_url");
                if(!EmptyUtils.isEmpty(webPage)) {
                    // With no live MainActivity, the activity is started with the URL in its
                    // "path" extra. Otherwise the URL goes straight to RouteSkip.skipActivity with
                    // false.
                    if(MainActivity.aliveMainAct == null) {
                        Intent intent = new Intent();
                        intent.putExtra("path", webPage);
                        intent.setClass(context, MainActivity.class);
                        int SDK_INT = Build.VERSION.SDK_INT;
                        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
                        // On API 24 and up the intent also grants read URI permission.
                        if (SDK_INT >= 24) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }else {
                        RouteSkip.skipActivity(context,webPage,false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }



    /**
     * initUmengSDK calls this after UMConfigure.preInit. PushAgent.setup runs before
     * UMConfigure.init, then the same PushAgent instance is configured. Every step sits in one
     * try, so an exception at any step skips all later steps and is only printed.
     */
    public static void init(Context context){

        try {
            PushAgent.setup(context, Constant.UMENG_APP_KEY, Constant.UMENG_CHANNEL);

            UMConfigure.init(context, Constant.UMENG_APP_KEY
                    , ""
                    , UMConfigure.DEVICE_TYPE_PHONE
                    , Constant.UMENG_CHANNEL);
            PushAgent.getInstance(context).setPackageListenerEnable(false);

            MobclickAgent.setCatchUncaughtExceptions(true);

            PushAgent mPushAgent = PushAgent.getInstance(context);

            mPushAgent.register(new UPushRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    LogUtils.e(TAG, "--->>> 注册成功, deviceToken is " + deviceToken);
                    // The token is saved under this key in the "lover_pet_user" preferences for
                    // later reads. onFailure is empty, so a failed registration stores nothing.
                    SPUtils.getInstance("lover_pet_user")
                            .put("com.fendaria.lovepettalk_device_token", deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {

                }

            });

            mPushAgent.setDisplayNotificationNumber(0);

            mPushAgent.setNotificationPlaySound(1);

            // init runs on a worker thread, so post to the main looper
            new Handler(Looper.getMainLooper()).postDelayed(() -> mPushAgent.setNotificationClickHandler(notificationClickHandler), 1000);

            // Both overrides only log, then defer to the SDK's defaults, so notifications are
            // shown exactly as the SDK builds them.
            mPushAgent.setMessageHandler(new UmengMessageHandler() {
                @Override
                public void dealWithNotificationMessage(Context context, UMessage msg) {
                    super.dealWithNotificationMessage(context, msg);
                    Map<String, String> extra = msg.extra;
                    LogUtils.d(TAG, "dealWithNotificationMessage：" + "--msg--" + msg + "----extra---->  " + extra);
                }

                @Override
                public Notification getNotification(Context context, UMessage uMessage) {
                    String title = uMessage.title;
                    String ticker = uMessage.ticker;
                    LogUtils.d(TAG, "getNotification：" + "----title---->  " + title + "--ticker:--" + ticker + ",uMessage:" + uMessage);
                    Map<String, String> extra = uMessage.extra;
                    LogUtils.d(TAG, "getNotification：" + "----extra---->  " + extra);
                    return super.getNotification(context, uMessage);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * preInit runs every time. Everything after it waits until the "agree_rule" boolean in
     * "lover_pet_user" is true, so a call made before that only pre-initialises. Non-main
     * processes also stop before init, and init runs off the calling thread.
     */
    public static void initUmengSDK(Context context) {

        UMConfigure.preInit(context,Constant.UMENG_APP_KEY, Constant.UMENG_CHANNEL);
        boolean agreeRule = SPUtils.getInstance("lover_pet_user").getBoolean("agree_rule");
        if(!agreeRule) return;
        UMConfigure.setLogEnabled(true);
        if (UMUtils.isMainProgress(context)) {
            new Thread(() -> init(context)).start();
        }
    }

}
