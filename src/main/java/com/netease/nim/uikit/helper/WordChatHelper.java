/*
 * Drives one team chat session through the NIM SDK: building and sending custom text, image and
 * goods messages, paging history from the local store or the server, and listening for incoming
 * messages. Results are not returned but forwarded to the WordChatObserver singleton, so a screen
 * subscribes there to hear pulls, arrivals and send outcomes. Both constructors register the
 * incoming-message observer. The full one also clears the unread count, puts the order id into
 * every outgoing message's remote extension and marks this team as the session being chatted in.
 * release() undoes those steps, so each helper should be released when the chat closes. The static
 * methods format message times and look up names and avatars through the UI kit providers.
 */
package com.netease.nim.uikit.helper;

import android.content.Context;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.extension.TeamExtBean;
import com.netease.nim.uikit.extension.msg.GoodsAttachment;
import com.netease.nim.uikit.extension.msg.ImgsAttachment;
import com.netease.nim.uikit.extension.msg.RecommendGoodsBean;
import com.netease.nim.uikit.extension.msg.TextAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordChatHelper {
    /**
     * Team session id; every message, unread reset and chatting-session call uses it with
     * SessionTypeEnum.Team.
     */
    private String account = "";
    /**
     * Prefix for push text; empty with the one-argument constructor, so pushes then carry only the
     * content.
     */
    private String otherName = "";
    /**
     * Set while a send is in flight; a second sendMessage call before the callback is dropped, not
     * queued.
     */
    private boolean isRepeatSend = false;
    /**
     * Remote extension copied onto every created message; stays null with the one-argument
     * constructor, so those messages carry none.
     */
    private Map<String, Object> extMap;

    /**
     * Page size for both local and server history pulls.
     */
    public static final int PAGE_CHAT_SIZE = 25;
    /**
     * Static and shared by all instances: the last team id passed to getAvatarFromTeamExt, paired
     * with cacheAvatarUrl.
     */
    private static String cacheTid;
    private static String cacheAvatarUrl;

    public static String formatTime(List<IMMessage> items, int position) {
        return formatTime(items, position, true);
    }

    /**
     * Returns the time label for the message at position, or null when none should be shown. With
     * messages at 10:00:00 and 10:04:59 the second gets null, since the gap is 299000 ms; at
     * 10:05:00 it gets "10:05". Passing false for isCheckInterval labels every message.
     */
    public static String formatTime(List<IMMessage> items, int position, boolean isCheckInterval) {
        if (items == null || items.size() == 0) {
            return null;
        }
        // position must be a valid index; a null or empty list is handled above by returning null.
        long curTime = items.get(position).getTime();
        if (position == 0) {
            // 第一条消息，显示时间
            curTime = items.get(0).getTime();
        } else {
            // 与前一条消息时间差不小于5分钟，显示时间
            long preTime = items.get(position - 1).getTime();
            if (!isCheckInterval || curTime - preTime >= 300000L) {
                curTime = items.get(position).getTime();
            } else {
                // 不显示时间
                return null;
            }
        }
        SimpleDateFormat format;
        // Messages from the current day show only hour and minute; older ones also show the date.
        if (DateUtils.isToday(curTime)) {
            format = new SimpleDateFormat("HH:mm");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        // SimpleDateFormat.format accepts the boxed long millis as a Number.
        return format.format(curTime);
    }


    /**
     * ********************************** 获取用户信息 **************************************
     */
    public static String getNimUserName(String account) {
        // Returns null when the provider has no info for the account.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null) {
            return userInfo.getName();
        } else {
            return null;
        }
    }

    public static String getAvatarFromNimInfo(String account) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null) {
            return userInfo.getAvatar();
        } else {
            return null;
        }
    }

    /**
     * 从群组的扩展字段中获取头像
     */
    public static String getAvatarFromTeamExt(Context context, String sessionId) {
        // A cache hit needs the same team id and a non-null cached avatar; otherwise the team
        // extension is parsed again.
        if (sessionId != null && sessionId.equals(cacheTid) && cacheAvatarUrl != null)
            return cacheAvatarUrl;
        cacheTid = sessionId;
        Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        // The team's server extension is a JSON string mapped onto TeamExtBean.
        JSONObject object = JSON.parseObject(team.getExtServer());
        TeamExtBean bean = JSON.toJavaObject(object, TeamExtBean.class);
        if (bean != null) {
            String imgAvatar;
            // Which image is used depends on the running app: the package matching this literal
            // takes the doctor image, every other package takes the user image.
            if (context.getApplicationInfo().packageName.equals("com.fendaria.lovepettalk")) {
                imgAvatar = bean.getDoctorImg();
            } else {
                imgAvatar = bean.getUserImg();
            }
            cacheAvatarUrl = imgAvatar;
            return imgAvatar;
        } else {
            // Returns an empty string, not null, when the extension yields no bean, and caches no
            // avatar.
            return "";
        }
    }

    /* *********************************** 消息处理 **************************************/
    private QueryDirectionEnum direction;

    public String TAG = "WordChatHelper";

    // 是否在本地查询消息
    private boolean isPullMessageLocal = true;

    // 拉取消息
    private RequestCallback<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, final List<IMMessage> messages, Throwable exception) {
            if (code != 200 || exception != null) {
                if (direction == QueryDirectionEnum.QUERY_OLD) {
                    AbsNimLog.e(TAG, "拉取旧的消息失败");
                } else if (direction == QueryDirectionEnum.QUERY_NEW) {
                    AbsNimLog.e(TAG, "拉取新的消息失败");
                }
                return;
            }
            if (messages != null) {
                WordChatObserver.getInstance().pullMessage(messages);
            }
        }
    };

    /**
     * Queries up to PAGE_CHAT_SIZE local messages from the anchor in the given direction.
     */
    private void pullMessageLocal(IMMessage anchor, QueryDirectionEnum direction) {
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, direction, PAGE_CHAT_SIZE, false).setCallback(callback);
    }

    private void pullMessageServer(IMMessage anchor, QueryDirectionEnum direction) {
        // The server query itself takes only the anchor and page size; direction is kept just for
        // the failure log.
        this.direction = direction;
        NIMClient.getService(MsgService.class)
                .pullMessageHistory(anchor, PAGE_CHAT_SIZE, true).setCallback(callback);
    }

    /**
     * 接收会话的消息
     * 相应监听器
     */
    public Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            AbsNimLog.e(TAG, "incomingMessageObserver:");
            WordChatObserver.getInstance().receiveMessage(messages);
        }
    };

    /**
     * true adds the receive observer and false removes it; the constructors pass true and release
     * passes false.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(incomingMessageObserver, register);
    }


    // 清除未读数
    private void resetUnReadCount() {
        NIMClient.getService(MsgService.class).clearUnreadCount(account,
                SessionTypeEnum.Team);
    }


    /* *********************************** 消息发送 **************************************/
    public void pullMessage(IMMessage anchor, QueryDirectionEnum direction) {
        // Routes to the local store or the server by the current flag; the direction is passed
        // through unchanged.
        if (isPullMessageLocal) {
            pullMessageLocal(anchor, direction);
        } else {
            pullMessageServer(anchor, direction);
        }
    }

    /**
     * askCount is stored in the attachment as given; the one-argument sendTextMessage passes -1.
     * Push text is otherName joined to content with no separator, so "X:" and "hi" give "X:hi".
     */
    public IMMessage createTextMessage(int askCount, String content) {
        TextAttachment attachment = new TextAttachment();
        attachment.setAskCount(askCount);
        attachment.setContent(content);
        IMMessage customMessage = MessageBuilder.createCustomMessage(account,
                SessionTypeEnum.Team, attachment);
        // extMap is null only with the one-argument constructor.
        if (extMap != null) {
            customMessage.setRemoteExtension(extMap);
        }
        customMessage.setPushContent(otherName + content);// 设置推送显示内容
        return customMessage;
    }

    public void sendTextMessage(int askCount, String content) {
        IMMessage message = createTextMessage(askCount, content);
        sendMessage(message);
    }

    public void sendTextMessage(String content) {
        IMMessage message = createTextMessage(-1, content);
        sendMessage(message);
    }

    /**
     * Push text is set only for a non-empty list, as otherName, the link prefix and the first
     * item's name; a null or empty list leaves no custom push text.
     */
    public IMMessage createGoodsMessage(List<RecommendGoodsBean> recommendGoodsBeans) {
        GoodsAttachment attachment = new GoodsAttachment();
        attachment.setGoodsList(recommendGoodsBeans);
        IMMessage customMessage = MessageBuilder.createCustomMessage(account,
                SessionTypeEnum.Team, attachment);
        if (extMap != null) {
            customMessage.setRemoteExtension(extMap);
        }
        if (recommendGoodsBeans != null && recommendGoodsBeans.size() > 0) {
            //设置推送显示内容
            customMessage.setPushContent(otherName + "[链接]" + recommendGoodsBeans.get(0).getGoodsName());
        }
        return customMessage;
    }

    /**
     * 发送图片消息
     */
    public void sendImageMessage(List<String> imagePaths) {
        // Uses -1 as askCount, like the one-argument text overload.
        IMMessage message = createImageMessage(-1, imagePaths);
        sendMessage(message);
    }

    /**
     * Push text is always otherName plus the image label, whatever the number of paths.
     */
    public IMMessage createImageMessage(int askCount, List<String> paths) {
        ImgsAttachment attachment = new ImgsAttachment();
        attachment.setPicList(paths);
        attachment.setAskCount(askCount);
        IMMessage imgsMessage = MessageBuilder.createCustomMessage(account,
                SessionTypeEnum.Team, attachment);
        if (extMap != null) {
            imgsMessage.setRemoteExtension(extMap);
        }
        imgsMessage.setPushContent(otherName + "[图片]");
        return imgsMessage;
    }

    public void sendImageMessage(int askCount, List<String> paths) {
        IMMessage message = createImageMessage(askCount, paths);
        sendMessage(message);
    }

    public void sendRecommendGoodsMessage(List<RecommendGoodsBean> list) {
        IMMessage message = createGoodsMessage(list);
        sendMessage(message);
    }

    /**
     * Allows one message in flight; a call made while another is pending returns without sending
     * and without telling the observer. Each of the three callback outcomes notifies the observer
     * and then clears the flag.
     */
    public void sendMessage(final IMMessage message) {
        if (isRepeatSend) {
            return;
        }
        isRepeatSend = true;
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The last team message is queried only to log its callback extension; subscribers
                // receive the original message object.
                IMMessage lastMessage = NIMClient.getService(MsgService.class)
                        .queryLastMessage(account, SessionTypeEnum.Team);
                AbsNimLog.e(TAG, "发送消息成功 ：" + lastMessage.getCallbackExtension());
                WordChatObserver.getInstance().sendSuccess(message);
                isRepeatSend = false;
            }

            @Override
            public void onFailed(int code) {
                AbsNimLog.e(TAG, "发送消息失败 code：" + code);
                String error = "发送消息失败";
                // Codes 20001 (order state forbids messages) and 20003 (question count used up)
                // get specific texts; every other code gets the generic failure text.
                if (code == 20001) {
                    error = "当前订单状态不允许发消息";
                } else if (code == 20003) {
                    error = "提问次数已用完";
                }
                WordChatObserver.getInstance().sendFail(error);
                isRepeatSend = false;
            }

            @Override
            public void onException(Throwable exception) {
                AbsNimLog.e(TAG, "发送消息异常 ：" + exception.getMessage() + "   "
                        + exception.getLocalizedMessage());
                WordChatObserver.getInstance().sendFail("发送消息失败");
                isRepeatSend = false;
            }
        });
    }

    /**
     * True only for a team-session message whose session id equals this helper's account; a null
     * message gives false.
     */
    public boolean isMyMessage(IMMessage message) {
        if (message == null) {
            return false;
        }
        return SessionTypeEnum.Team == message.getSessionType()
                && message.getSessionId() != null && account.equals(message.getSessionId());
    }

    // 拉取数据
    public void pullMessage() {
        // The first page starts from an empty anchor with time 0 for this team. Setting direction
        // to old here makes a failed server pull log as an old-message failure.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.Team, 0);
        direction = QueryDirectionEnum.QUERY_OLD;
        if (isPullMessageLocal) {
            pullMessageLocal(anchor, direction);
        } else {
            pullMessageServer(anchor, direction);
        }
    }

    /**
     * Affects only later pulls; a request already made keeps its source.
     */
    public void setPullMessageLocal(boolean local) {
        this.isPullMessageLocal = local;
    }

    // 设置通知栏
    public void setMessageNotification(boolean show) {
        // true clears the chatting session, and false marks this team as the session being chatted
        // in. The full constructor passes false and release passes true.
        if (show) {
            NIMClient.getService(MsgService.class).setChattingAccount(
                    MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount(account,
                    SessionTypeEnum.Team);
        }
    }

    //不允许发消息：在本地保存一条提示消息
    public void unAllowSendMessage(IMMessage rawMessage) {
        // The tip is built for this team and given success status before it is saved locally, so
        // it appears as a delivered tip in the history.
        IMMessage message = MessageBuilder.createTipMessage(account, SessionTypeEnum.Team);
        message.setContent("该消息无法发送");
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
    }

    /**
     * Registers the receive observer, then builds the extension with the order id. Self-diagnosis
     * chats add two more fixed keys. Finally it clears unread and marks this team as the current
     * chatting session.
     */
    public WordChatHelper(String account, String orderId, String otherName, boolean isHelpSelfDiagnose) {
        this.account = account;
        this.otherName = otherName;
        registerObservers(true);
        extMap = new HashMap<>();
        extMap.put("orderId", orderId);
        if (isHelpSelfDiagnose) {
            extMap.put("model", "jswz");
            extMap.put("from", "user");
        }
        resetUnReadCount();
        setMessageNotification(false);
    }

    /**
     * Only registers the observer: extMap stays null, otherName stays empty, and unread and
     * chatting state are left as they were.
     */
    public WordChatHelper(String account) {
        this.account = account;
        registerObservers(true);
    }

    /**
     * Reverses the full constructor's setup: clears unread, clears the chatting session and
     * removes the receive observer. Listeners on WordChatObserver are not touched.
     */
    public void release() {
        resetUnReadCount();
        setMessageNotification(true);
        registerObservers(false);
    }
}
