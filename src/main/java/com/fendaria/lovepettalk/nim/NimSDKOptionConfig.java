package com.fendaria.lovepettalk.nim;

import android.app.Application;

import com.fendaria.lovepettalk.Constant;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.nim.user.NimUserInfoProvider;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Builds the SDKOptions that NimConfig passes to NIMClient.init.
 */
public class NimSDKOptionConfig {

    /**
     * App key, storage folder, the user-info provider for notifications and the notification
     * config (also kept in DemoCache).
     */
    public static SDKOptions getSDKOptions(Application application) {
        SDKOptions options = new SDKOptions();
        options.appKey = Constant.NIM_KEY;
        // 消息、图片等缓存放在应用自己的目录下
        options.sdkStorageRootPath = application.getFilesDir().getAbsolutePath() + "/nim";
        options.userInfoProvider = new NimUserInfoProvider(application);
        options.statusBarNotificationConfig = getNotificationConfig();
        DemoCache.setNotificationConfig(options.statusBarNotificationConfig);
        return options;
    }

    /**
     * Taps on a message notification open the chat screen; the small icon is the launcher's.
     */
    private static StatusBarNotificationConfig getNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MessageChatActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        return config;
    }
}
