/*
 * Turns connectivity broadcasts into EventBus events and keeps one receiver registered for all
 * callers that have asked. onReceive checks the active network and posts either a disconnected
 * event, or a connected event followed by a not-WiFi event when the network is not WiFi. The
 * static receiver and count are guarded by the class lock. Each register call must be paired with
 * one unregister call.
 */
package com.fendaria.lib.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.fendaria.lib.bean.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态广播：网络变化时通过 EventBus 发出 EventCenter（已连接 / 断开 / 非 WiFi）。
 * <p>
 * Every screen registers on create and unregisters on destroy; one shared receiver stays
 * registered while at least one registration is open.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static NetStateReceiver receiver;
    private static int registrations;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Having no active network is treated the same as a network that is not connected.
        if (info == null || !info.isConnected()) {
            EventBus.getDefault().post(new EventCenter<>(EventCenter.CODE_NETWORK_DISCONNECTED));
            return;
        }
        EventBus.getDefault().post(new EventCenter<>(EventCenter.CODE_NETWORK_CONNECTED));
        // A mobile connection therefore posts two events: connected, then not-WiFi.
        if (info.getType() != ConnectivityManager.TYPE_WIFI) {
            EventBus.getDefault().post(new EventCenter<>(EventCenter.CODE_NETWORK_NOT_WIFI));
        }
    }

    @SuppressWarnings("deprecation")
    public static synchronized void registerNetworkStateReceiver(Context context) {
        // Post-increment: only the call that finds the count at 0 creates and registers the
        // receiver. Three calls leave the count at 3 with one receiver.
        if (registrations++ > 0) {
            return;
        }
        receiver = new NetStateReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 系统广播，不对其他应用开放
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    public static synchronized void unRegisterNetworkStateReceiver(Context context) {
        // An unregister with nothing registered is ignored, so the count never goes below zero and
        // only the last paired call removes the receiver.
        if (registrations == 0) {
            return;
        }
        if (--registrations == 0 && receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // 已经注销过
            }
            receiver = null;
        }
    }
}
