/*
 * Started service that turns each start intent carrying extras into an alarm notification.
 * onStartCommand derives notifyId from the orderID extra, then showSilentForegroundNotification
 * makes the service a foreground service on Android 8.0 and above, and sendNoticeBroadcast posts a
 * notification that opens GuideActivity when tapped. Both methods read the channelId and notifyId
 * fields, so notifyId must be set before either runs. An intent with no extras posts nothing.
 */
package com.fendaria.lovepettalk.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.GuideActivity;

public class AlarmService extends Service {

    public static final String ACTION = "com.fendaria.lovepettalk.alarm";
    private final static String TAG = "AlarmService";
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Set from each start intent and reused by both notification methods, so the posted
     * notification takes the same id as the foreground one and updates that entry instead of
     * adding a second.
     */
    private int notifyId;
    /**
     * The same id is used to register and to target the channel in both notification methods, so
     * both notifications go to one channel.
     */
    private String channelId = "10001";
    public String channelName = "alarmNotification";


    /**
     * Called only from inside the Android 8.0 check, because NotificationChannel does not exist on
     * earlier versions.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        LogUtils.d(TAG, "createNotificationChannel: ");
        // High importance, but the calls below turn off lights, badge, vibration and sound and
        // hide the notification on the lock screen, which keeps the foreground notification
        // silent.
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        mChannel.setDescription("排班预约");//description要android8.0以上才能设置
        mChannel.setLightColor(Color.GREEN);
        mChannel.setName("排班预约");
        mChannel.enableLights(false);
        mChannel.setShowBadge(false);
        mChannel.enableVibration(false);
        mChannel.setSound(null, null);

        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);     //锁屏不显示通知
        //创建频道
        notificationManager.createNotificationChannel(mChannel);
    }

    private void sendNoticeBroadcast(String action, Bundle bundle) {
        LogUtils.d(TAG, "sendNoticeBroadcat() called with: action = [" + action + "], bundle = [" + bundle + "]");
        // Fetched again here instead of relying on showSilentForegroundNotification, which only
        // assigns the field on Android 8.0 and above.
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // 创建给通知栏管理器发送通知的意图。（必须是通过 PendingIntent ，不能直接是 Intent）
        PendingIntent pi;
        // 发通知之前，必须先创建并配置一个 NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "notification";
            NotificationChannel mChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(false);
            mChannel.setShowBadge(false);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationBuilder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(channelId);
        }
        // 创建一个点击这条通知后触发的意图。
        Intent intent = new Intent(this, GuideActivity.class);
        // The caller passes a non-null bundle; a missing noticeId just puts a null extra in the
        // intent.
        intent.putExtra("noticeId", bundle.getString("noticeId"));
        // The request code is fixed, so with FLAG_UPDATE_CURRENT each new alarm replaces the
        // extras of the earlier pending intent rather than creating another one.
        pi = PendingIntent.getActivity(this, 2005, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String contentText = "";
        // Only an intent whose action equals ACTION gets non-empty text; any other action,
        // including null, leaves contentText empty.
        if (TextUtils.equals(action, ACTION)) {
            contentText = "闹钟预约";
        } else if (TextUtils.equals(action, ACTION)) {
            contentText = "取消闹钟";
        }

        // 设置通知的标题
        notificationBuilder.setContentTitle("闹钟")
                // 设置通知的内容
                .setContentText(contentText)
                // 设置点击通知后触发的意图
                .setContentIntent(pi)
                // 设置通知显示的时间
                .setWhen(System.currentTimeMillis())
                // 设置通知的优先级
                .setPriority(Notification.PRIORITY_DEFAULT)
                // 设置点击后通知消失
                .setAutoCancel(true)
                // 设置默认振动
                .setDefaults(Notification.DEFAULT_VIBRATE)
                // 设置通知的图标
                .setSmallIcon(R.mipmap.ic_launcher);
        // 创建通知实例
        Notification notification = notificationBuilder.build();
        // 发出通知
        notificationManager.notify(notifyId, notification);

    }


    //静默方式创建前台通知，没有声音
    private void showSilentForegroundNotification() {
        LogUtils.d(TAG, "silentForegroundNotification: ");
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText("排班预约中...");
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setShowWhen(true);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            LogUtils.d(TAG, "silentForegroundNotification:---notifyId--" + notifyId);
            startForeground(notifyId, builder.build());
            LogUtils.d(TAG, "silentForegroundNotification:---222");
        }
    }

    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("AlarmService", "onDestroy()");
        // Passing true also removes the foreground notification when the service is destroyed.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
        getApplicationContext();
        // The system may deliver a null intent when it restarts the service, so there is nothing
        // to read and the method returns right away.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        LogUtils.d(TAG, "onStartCommand:---action--" + action);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            LogUtils.d(TAG, "onStartCommand:---bundle--" + bundle.toString());
            // The orderID string is parsed and negated, so "42" gives notifyId -42; a missing or
            // non-numeric orderID throws NumberFormatException here, before any notification is
            // shown.
            notifyId = Integer.parseInt(-Integer.parseInt(bundle.getString("orderID")) + "");
            LogUtils.d(TAG, "onStartCommand:---notifyId--" + notifyId);
            // Order matters: the foreground notification is started first, then the posted
            // notification reuses the same notifyId.
            showSilentForegroundNotification();
            sendNoticeBroadcast(action, bundle);
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
