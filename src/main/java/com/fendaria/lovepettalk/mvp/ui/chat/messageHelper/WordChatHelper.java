/*
 * Runs a single team chat over the NIM SDK and forwards results to the WordChatObserver singleton
 * instead of returning them. A helper is bound to one team session id. Constructing it registers
 * incomingObserver, and the four-argument constructor also builds the remote extension stamped
 * onto outgoing messages, clears the unread count and marks the team as the chatting session.
 * Messages are built by the create methods and sent one at a time through sendMessage, and history
 * pages come from local storage or the cloud depending on pullMessageLocal. release must be called
 * to undo the registration and session marking, and static helpers read avatars and names and
 * format message times.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.messageHelper;

import android.content.Context;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.GoodsAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.ImgsAttachment;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.RecommendGoodsBean;
import com.fendaria.lovepettalk.mvp.ui.chat.msg.TextAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图文问诊
 */

public class WordChatHelper {

    public String TAG = "WordChatHelper";

    private String sessionId = "";
    private String pushPrefix = "";//推送内容的文本前缀
    /**
     * Both local queries and remote pulls ask for this many messages per page.
     */
    public static final int PAGE_CHAT_SIZE = 25;//每次分页查询的消息数
    /**
     * Chooses queryMessages when true (the default) and pullRemoteHistory when false, for both
     * pullMessage overloads.
     */
    private boolean pullMessageLocal = true;
    /**
     * Read only by queryCallback to pick which failure line to log; it is set by the no-argument
     * pullMessage and by pullRemoteHistory, but not by a local query with a caller-given
     * direction.
     */
    private QueryDirectionEnum queryDirection;//记录历史记录的获取方向
    /**
     * While true, sendMessage drops new messages without any callback; each of the three send
     * outcomes sets it back to false.
     */
    private boolean sending = false;//发送锁 同时只发一条

    /**
     * Stays null for helpers built with the one-argument constructor, and then created messages
     * carry no remote extension.
     */
    private Map<String, Object> remoteExtension;//远程扩展数据
    /**
     * These two statics form a one-entry cache shared by all callers: a repeat request for the
     * same team id returns the stored avatar without re-reading the team.
     */
    private static String lastTeamId;
    private static String cachedAvatar;
    public static String getAvatarFromTeamExt(Context context,String teamId) {
        // A null avatar is never served from the cache, so a team whose chosen image field is
        // missing is re-read on every call.
        if (teamId != null && teamId.equals(lastTeamId) && cachedAvatar != null) {
            return cachedAvatar;
        }
        // The id is recorded and cachedAvatar is cleared before the lookup. If parsing yields no
        // bean, "" is returned.
        lastTeamId = teamId;
        cachedAvatar = null;
        Team team = TeamProvider.INSTANCE.getTeamById(teamId);
        // When the provider knows no team with this id, jsonObject is null and no extension is
        // parsed.
        JSONObject jsonObject = team == null ? null : JSON.parseObject(team.getExtServer());
        TeamExtBean teamExtBean = JSON.toJavaObject(jsonObject, TeamExtBean.class);
        if (teamExtBean != null) {
            // Inside the package com.fendaria.lovepettalk the doctor's image is shown, and anywhere
            // else the user's image is shown.
            cachedAvatar = context.getApplicationInfo().packageName.equals("com.fendaria.lovepettalk") ? teamExtBean.getDoctorImg() : teamExtBean.getUserImg();
            return cachedAvatar;
        }
        return "";
    }
    public static String getNimUserName(String accountId){
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(accountId);
        if(userInfo == null){
            return null;
        }else {
            return userInfo.getName();
        }
    }
    public static String getAvatarFromNimInfo(String accountId) {
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(accountId);
        if(userInfo == null){
            return null;
        }else {
            return userInfo.getAvatar();
        }
    }
    /**
     * Only registers the incoming-message observer; no extension is built, unread counts are left
     * alone and no chatting session is set. incomingObserver is already assigned here because
     * field initializers run before the constructor body.
     */
    public WordChatHelper(String sessionId) {
        this.sessionId = sessionId;
        observeIncomingMessage(true);
    }
    /**
     * Example: orderId "A1" with hasExtension true gives the extension {orderId: A1, model: jswz,
     * from: user}; with false only orderId is put, and a null orderId is still stored under its
     * key.
     */
    public WordChatHelper(String sessionId, String orderId, String pushPrefix, boolean hasExtension) {
        this.sessionId = sessionId;
        this.pushPrefix = pushPrefix;
        observeIncomingMessage(true);
        remoteExtension = new HashMap<>();
        remoteExtension.put("orderId", orderId);
        if (hasExtension) {
            remoteExtension.put("model", "jswz");
            remoteExtension.put("from", "user");
        }
        // Marking the team read and setting it as the chatting session here is reversed only by
        // release.
        clearUnreadCount();
        setMessageNotification(false);
    }

    //创建带有订单扩展数据的消息
    public IMMessage createImageMessage(int askCount, List<String> picList) {
        ImgsAttachment attachment = new ImgsAttachment();
        attachment.setPicList(picList);
        attachment.setAskCount(askCount);
        attachment.setFrom("user");
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, attachment);
        if (remoteExtension != null) {
            message.setRemoteExtension(remoteExtension);
        }
        message.setPushContent(pushPrefix + "[图片]");
        return message;
    }

    //创建带有订单扩展数据的消息
    public IMMessage createTextMessage(int askCount, String textContent) {
        TextAttachment attachment = new TextAttachment();
        attachment.setAskCount(askCount);
        attachment.setContent(textContent);
        attachment.setFrom("user");
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, attachment);
        if (remoteExtension != null) {
            message.setRemoteExtension(remoteExtension);
        }
        // The full text goes into the push content after the prefix, so prefix "P:" and text "hi"
        // give "P:hi".
        message.setPushContent(pushPrefix + textContent);
        return message;
    }

    //创建带有订单扩展数据的消息
    public IMMessage createGoodsMessage(List<RecommendGoodsBean> goodsList) {
        GoodsAttachment attachment = new GoodsAttachment();
        attachment.setGoodsList(goodsList);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, attachment);
        if (remoteExtension != null) {
            message.setRemoteExtension(remoteExtension);
        }
        // Push content is set only when the list has at least one item, and uses the first item's
        // goods name after a link marker.
        if(goodsList!=null && goodsList.size()>0){
            message.setPushContent(pushPrefix + "[链接]"+goodsList.get(0).getGoodsName());
        }
        return message;
    }

    //is it my message
    public boolean isMyMessage(IMMessage message) {
        if (message == null) {
            return false;
        }
        return SessionTypeEnum.Team == message.getSessionType() && message.getSessionId() != null
                && sessionId.equals(message.getSessionId());
    }

    //拉取消息
    public void pullMessage() {
        // The first page is anchored on an empty message with time 0 and always read toward older
        // messages; QUERY_OLD is recorded so a failure logs as an old-message failure.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.Team, 0L);
        queryDirection = QueryDirectionEnum.QUERY_OLD;
        if (pullMessageLocal) {
            queryMessages(anchor, QueryDirectionEnum.QUERY_OLD);
        } else {
            pullRemoteHistory(anchor, QueryDirectionEnum.QUERY_OLD);
        }
    }

    //拉取消息
    public void pullMessage(IMMessage anchor, QueryDirectionEnum direction) {
        if (pullMessageLocal) {
            queryMessages(anchor, direction);
        } else {
            pullRemoteHistory(anchor, direction);
        }
    }

    public void setPullMessageLocal(boolean pullMessageLocal) {
        this.pullMessageLocal = pullMessageLocal;
    }

    //释放
    public void release() {
        clearUnreadCount();
        setMessageNotification(true);
        observeIncomingMessage(false);
    }

    /**
     * false names this team as the current chatting account; true resets it to
     * MSG_CHATTING_ACCOUNT_NONE with session type None.
     */
    public void setMessageNotification(boolean enable) {
        if (enable) {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.Team);
        }
    }

    //发送消息
    public void sendImageMessage(int askCount, List<String> picList) {
        sendMessage(createImageMessage(askCount, picList));
    }

    //发送消息
    public void sendTextMessage(int askCount, String content) {
        sendMessage(createTextMessage(askCount, content));
    }

    //发送消息
    public void sendMessage(IMMessage message) {
        if (sending) {
            return;
        }
        sending = true;
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The team's last stored message is read back only to log its callback extension.
                NIMMessage lastMessage = NIMClient.getService(MsgService.class).queryLastMessage(sessionId, SessionTypeEnum.Team);
                LogUtils.e(TAG, "发送消息成功 ：" + lastMessage.getCallbackExtension());
                WordChatObserver.getInstance().sendSuccess(message);
                sending = false;
            }

            @Override
            public void onFailed(int code) {
                LogUtils.e(TAG, "发送消息失败 code：" + code);
                String failDesc = "发送消息失败";
                // Codes 20001 and 20003 get their own descriptions; any other failure code gets
                // the generic one.
                switch (code) {
                    case 20001:
                        failDesc = "当前订单状态不允许发消息";
                        break;
                    case 20003:
                        failDesc = "提问次数已用完";
                        break;
                    default:
                        break;
                }
                WordChatObserver.getInstance().sendFail(failDesc);
                sending = false;
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.e(TAG, "发送消息异常 ：" + exception.getMessage() + "   " + exception.getLocalizedMessage());
                WordChatObserver.getInstance().sendFail("发送消息失败");
                sending = false;
            }
        });
    }

    //RequestCallbackWrapper中回调的结果处理器
    private RequestCallbackWrapper<List<IMMessage>> queryCallback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
            if (code == ResponseCode.RES_SUCCESS && exception == null) {
                if (messages != null) {
                    WordChatObserver.getInstance().pullMessage(messages);
                }
            } else if (queryDirection == QueryDirectionEnum.QUERY_OLD) {
                LogUtils.e(TAG, "拉取旧的消息失败");
            } else if (queryDirection == QueryDirectionEnum.QUERY_NEW) {
                LogUtils.e(TAG, "拉取新的消息失败");
            }
        }
    };

    //本地消息读取方式
    private void queryMessages(IMMessage anchor, QueryDirectionEnum direction) {
        MsgService service = NIMClient.getService(MsgService.class);

        service.queryMessageListEx(anchor, direction, PAGE_CHAT_SIZE, false).setCallback(queryCallback);
    }

    //云端消息读取方式
    private void pullRemoteHistory(IMMessage anchor, QueryDirectionEnum direction) {
        this.queryDirection = direction;
        MsgService service = NIMClient.getService(MsgService.class);
        service.pullMessageHistory(anchor, PAGE_CHAT_SIZE, true).setCallback(queryCallback);
    }

    //注册新消息监听
    private void observeIncomingMessage(boolean on) {
        // on = true registers incomingObserver and false unregisters it; the constructors pass
        // true and release passes false.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, on);
    }

    //新消息监听
    public Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> list) {
            LogUtils.e(TAG, "incomingMessageObserver:");
            WordChatObserver.getInstance().receiveMessage(list);
        }
    };

    public static String formatTime(List<IMMessage> items, int position) {
        return formatTime(items, position, true);
    }

    /**
     * Returns null for an empty list, and when hideDuplicateTime is set and the gap to the
     * previous message is under five minutes; otherwise HH:mm for today or yyyy-MM-dd HH:mm for
     * other days. Example: previous at 10:00:00 and this at 10:04:00 give 240000 ms, under 300000,
     * so null; at 10:06:00 the gap is 360000 and, if today, the result is "10:06". position must
     * be a valid index.
     */
    public static String formatTime(List<IMMessage> items, int position, boolean hideDuplicateTime) {
        if (items == null || items.size() == 0) {
            return null;
        }
        long timeThis = items.get(position).getTime();
        if (position != 0) {
            long timeLast = items.get(position - 1).getTime();
            // A negative gap, from a message older than its predecessor, also counts as under five
            // minutes and hides the time.
            if (timeThis - timeLast < 5 * 60 * 1000 && hideDuplicateTime) {//邻近两条消息如时间差小于5分钟，则不显示第二条时间
                return null;
            } else {
                return DateUtils.isToday(timeThis) ? new SimpleDateFormat("HH:mm").format(timeThis) : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timeThis);
            }
        } else {//第一条显示时间
            return DateUtils.isToday(timeThis) ? new SimpleDateFormat("HH:mm").format(timeThis) : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timeThis);
        }
    }

    /**
     * 聊天消息设置已读
     */
    private void clearUnreadCount() {
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.Team);
    }
}
