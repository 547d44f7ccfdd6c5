/*
 * Turns incoming custom team messages into system notifications. A registered NIM observer hands
 * each message to refreshUnreadCount. That method reads the session's unread count and queries the
 * team; TeamInfoCallback parses the team's extension JSON and loads the avatar with Glide.
 * TeamAvatarTarget then stores the bitmap in largeIcon and calls back into showNotification. The
 * singleton's largeIcon and unreadCount fields are shared by this asynchronous chain across all
 * messages, and static flags let callers mute everything or one session.
 */
package com.fendaria.lovepettalk.nim;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lib.bean.EventCenter;
import com.fendaria.lib.utils.EmptyUtils;
import com.fendaria.lovepettalk.R;
import com.fendaria.lovepettalk.mvp.ui.chat.MessageChatActivity;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.MessageUtil;
import com.fendaria.lovepettalk.mvp.ui.chat.messageHelper.TeamExtBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgNotification {
    private static MsgNotification instance;

    /**
     * When true, refreshUnreadCount ignores every message, so nothing is posted until
     * blocAllNotify(false) is called.
     */
    private static boolean allNotificationsBlocked; // 一键屏蔽消息通知，
    public Bitmap largeIcon;

    private final Context context;
    public int unreadCount = 0; //全局消息未读数
    /**
     * Only one muted session exists at a time; each blockNotify call replaces the previous id.
     */
    private static String blockedSessionId ; //只屏蔽该sessionID的消息通知 ,群

    public static void blocAllNotify( boolean need){
        allNotificationsBlocked = need;
    }

    public static void blockNotify(String sessionId, boolean need) {
        // Passing need=false clears the muted id whatever sessionId is given, because it stores
        // the empty string instead.
        blockedSessionId = need ? sessionId:"";
    }

    public static void clearAllNotification( Context context){

        try {
            // cancelAll removes every notification this app has posted, not just team messages;
            // any exception is logged and not rethrown.
            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notifyManager.cancelAll();
        } catch (Exception e) {
            LogUtils.e("clearNotification:" + e.getMessage());
        }
    }
    private MsgNotification(Context context) {
        this.context = context;
    }

    /**
     * The SDK delivers each batch of newly received messages here once registerMsgReceive has run.
     */
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {

            // 处理新收到的消息，遇到非自定义或自己发出的消息即停止
            for (IMMessage message : imMessages) {
                // The loop stops at the first message that is not an incoming custom one. For
                // example, a batch [custom-in, text, custom-in] dispatches only the first message.
                if (message.getMsgType() == MsgTypeEnum.custom && message.getDirect() != MsgDirectionEnum.Out){
                    //开始下载头像
                    MsgNotification.dispatchMessage(MsgNotification.this, message);
                    LogUtils.e("onEvent:---> "+message);
                } else {
                    break;
                }
            }

        }
    };

    public static void dispatchMessage(MsgNotification notification, IMMessage message) {
        notification.refreshUnreadCount(message);
    }

    /**
     * Called by TeamAvatarTarget after it has tried to set largeIcon, whether from the loaded
     * avatar or the default image.
     */
    public static void onTeamAvatarReady(MsgNotification notification, TeamExtBean teamExtBean, IMMessage message) {
        notification.showNotification(teamExtBean, message);
    }

    public static Context getContext(MsgNotification notification) {
        return notification.context;
    }

    /**
     * Drops the message if it is null, from the muted session, or arrives while everything is
     * blocked. Team messages then start a synchronous unread-count read plus two asynchronous
     * queries, and the team query's chain ends in showNotification.
     */
    private void refreshUnreadCount(IMMessage message) {
        if (message!= null && !message.getSessionId().equals(blockedSessionId) && !allNotificationsBlocked) {
            //仅处理群消息
            if(SessionTypeEnum.Team == message.getSessionType()){

                // Reset for each message, so showNotification posts only after the avatar step has
                // stored a bitmap for this message.
                largeIcon = null;
                //重置消息数
                unreadCount =0;

                // Synchronous lookup; if there is no recent contact, unreadCount stays 0.
                RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(message.getSessionId(),SessionTypeEnum.Team);

                if (recentContact != null){
                    unreadCount  = recentContact.getUnreadCount();
                }
                //查询群信息
                NIMClient.getService(TeamService.class).queryTeam(message.getSessionId()).setCallback(new TeamInfoCallback(MsgNotification.this,message));

                // Fetches up to 100 recent contacts and, if this session is among them, overwrites
                // unreadCount. The callback may land before or after the team chain posts the
                // notification.
                NIMClient.getService(MsgService.class).queryRecentContacts(100).setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        if(EmptyUtils.isEmpty(recents)) {
                            return;
                        }
                        List<RecentContact> allUnreadRecents = new ArrayList<>();

                        for (RecentContact r : recents) {
                            RecentContact recentContact  = r;
                            // A null entry ends the whole callback, so unreadCount keeps the value
                            // from the synchronous query above.
                            if(recentContact == null){
                                return;
                            }else if(recentContact.getContactId().equals(message.getSessionId())){
                                //判断sessionID
                                unreadCount = recentContact.getUnreadCount();
                                break;
                            }
                        }
                    }
                });

            }


        }

    }

    /**
     * Posts one notification per team. The team id serves as the channel id on Android O and
     * later, and its hashCode is both the PendingIntent request code and the notification id. A
     * newer message from the same team therefore replaces the earlier one.
     */
    private void showNotification(TeamExtBean teamExtBean ,IMMessage message) {
        if (largeIcon == null) {
            return;
        }
        if(teamExtBean == null){
            return;
        }

        String notificationId = teamExtBean.getTid(); //渠道id
        NotificationManager nManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        NotificationCompat.Builder nBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O 及以上需要通知渠道：渠道Id，渠道名称，重要等级
            NotificationChannel channel = new NotificationChannel(notificationId, "AI小看", NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel that already exists is allowed; the system keeps the importance
            // the channel was first given.
            nManager.createNotificationChannel(channel);
            nBuilder = new NotificationCompat.Builder(context, notificationId); //渠道必传
        }else {
            nBuilder = new NotificationCompat.Builder(context);
        }
        nBuilder.setTicker("你有一条新消息");
        nBuilder.setContentTitle("你有一条新消息");

        String msgContent= MessageUtil.parseContentUser(message.getAttachment());
        teamExtBean.setMsgContent(msgContent);//msgContent不是一个数据源。为了通知弹窗
        //设置一个标记内容，加入当前时间
        teamExtBean.setInfoFlag(msgContent+System.currentTimeMillis());
        // Posted before the notification is built, so EventBus subscribers get the bean even if
        // building or notify fails later.
        EventBus.getDefault().post(new EventCenter<>(EventCenter.CODE_NIM_NEW,teamExtBean));

        nBuilder.setContentText(msgContent);
        nBuilder.setSubText( "");
        nBuilder.setContentInfo("新消息");
        nBuilder.setAutoCancel(true);
        nBuilder.setWhen(System.currentTimeMillis());  //立即发生
        nBuilder.setSmallIcon(R.mipmap.ic_launcher); //图标

        nBuilder.setLargeIcon(largeIcon);

        //待跳转的意图，进入指定Activity
        Intent intent = new Intent(context, MessageChatActivity.class);

        // The order id is the only extra the chat screen receives from this notification.
        intent.putExtra("key_order_id",teamExtBean.getOrderId());
        PendingIntent pendingIntent ;
        // From API 31 a mutability flag is required. The request code is the team id's hash, so
        // each team keeps its own PendingIntent, and FLAG_UPDATE_CURRENT only replaces that
        // team's order id.
        if ( Build.VERSION.SDK_INT>=31){
            int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            pendingIntent = PendingIntent.getActivity(context, teamExtBean.getTid().hashCode(), intent, flag);
        }else {
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            pendingIntent = PendingIntent.getActivity(context, teamExtBean.getTid().hashCode(), intent, flag);
        }
        nBuilder.setContentIntent(pendingIntent);
        //通知默认设置（声音、震动等）
        nBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // 4 android L以上悬浮通知
        nBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        //构造通知
        notification = nBuilder.build() ;
        // The same hashCode is used as the request code above, so the notification and its
        // PendingIntent stay paired per team.
        nManager.notify(teamExtBean.getTid().hashCode(), notification);

    }

    /**
     * NimConfig.initNim calls this in the main process after NIMClient.init.
     */
    public void registerMsgReceive() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. The first caller's
     * application context is the one kept.
     */
    public static synchronized MsgNotification getInstance(Context context) {
        if (instance == null) {
            instance = new MsgNotification(context.getApplicationContext());
        }
        return instance;
    }

}
