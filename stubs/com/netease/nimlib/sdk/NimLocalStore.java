/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): not an SDK class,
 * the in-memory store that answers every service of this stand-in (login, messages, teams, users). */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local IM: the logged-in account, messages kept per session, unread counts, teams and profiles.
 * Sent messages go through the registered attachment parser (toJson, then parse) into the
 * session and reach the receive observers too. Callbacks run as soon as they are set; observers
 * are posted to the main looper, so they hear of a send after its callback.
 * <p>
 * Two entries stand in for the server: {@link #putTeam} (a team and its server extension, as the
 * app server creates them) and {@link #deliverIncoming} (a message another account sent).
 */
public final class NimLocalStore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        TeamService, UserService {

    private static final NimLocalStore INSTANCE = new NimLocalStore();

    private StatusCode status = StatusCode.UNLOGIN;
    private String account;
    private SDKOptions options;
    private MsgAttachmentParser parser;
    private String chattingId = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    private long lastTime;

    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<OnlineClient>>> clientObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final Map<String, List<Message>> sessions = new HashMap<>();
    private final Map<String, Contact> contacts = new HashMap<>();
    private final Map<String, TeamInfo> teams = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();

    private NimLocalStore() {
    }

    public static NimLocalStore get() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- client and login

    synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        this.options = options;
        // 有登录信息时自动登录
        if (info != null && !TextUtils.isEmpty(info.getAccount())) {
            account = info.getAccount();
            status = StatusCode.LOGINED;
        }
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    /**
     * The logged-in account, or null.
     */
    public synchronized String getAccount() {
        return account;
    }

    public synchronized SDKOptions getOptions() {
        return options;
    }

    /**
     * The token is never checked here: any non-empty account logs in at once and the status
     * becomes LOGINED, where the NetEase SDK sends the account and token to its server and can
     * fail on a wrong token.
     */
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return Result.failed(ResponseCode.RES_EUIDPASS);
        }
        synchronized (this) {
            account = info.getAccount();
            status = StatusCode.LOGINED;
        }
        postEvent(statusObservers, StatusCode.LOGINED);
        return Result.success(info);
    }

    @Override
    public synchronized void logout() {
        account = null;
        status = StatusCode.UNLOGIN;
        chattingId = MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        // 本地只有这一个端，没有其他端登录
        register(clientObservers, observer, register);
    }

    // ---------------------------------------------------------------- messages

    /**
     * A new outgoing message of the logged-in account (used by MessageBuilder).
     */
    public synchronized Message newOutgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type) {
        Message message = new Message();
        message.uuid = UUID.randomUUID().toString();
        message.sessionId = sessionId;
        message.sessionType = sessionType;
        message.msgType = type;
        message.fromAccount = account;
        message.direct = MsgDirectionEnum.Out;
        message.time = System.currentTimeMillis();
        return message;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final Message stored;
        synchronized (this) {
            if (status != StatusCode.LOGINED) {
                return Result.failed(ResponseCode.RES_EXCEPTION);
            }
            Message original = (Message) message;
            original.fromAccount = account;
            original.time = nextTime();
            stored = original.copy();
            stored.attachJson = original.attachment == null ? null : original.attachment.toJson(true);
            stored.attachment = parse(stored.attachJson);
            store(stored);
        }
        // 观察者在主线程稍后收到，即发送回调之后
        postMessage(stored);
        return Result.success(null);
    }

    /**
     * Stands in for the server delivering a message that fromAccount sent: it is stored, counted
     * as unread unless that session is being viewed, and passed to the receive observers.
     */
    public IMMessage deliverIncoming(String fromAccount, String sessionId, SessionTypeEnum sessionType, String attachJson) {
        Message message = new Message();
        synchronized (this) {
            message.uuid = UUID.randomUUID().toString();
            message.sessionId = sessionId;
            message.sessionType = sessionType;
            message.msgType = MsgTypeEnum.custom;
            message.fromAccount = fromAccount;
            message.direct = MsgDirectionEnum.In;
            message.time = nextTime();
            message.attachJson = attachJson;
            message.attachment = parse(attachJson);
            store(message);
            if (!(sessionId.equals(chattingId) && sessionType == chattingType)) {
                contacts.get(key(sessionId, sessionType)).unreadCount++;
            }
        }
        postMessage(message);
        return message;
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<Message> list = messagesOf(anchor.getSessionId(), anchor.getSessionType());
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (anchor.isTheSame(list.get(i))) {
                index = i;
            }
        }
        int from;
        int to;
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            to = index >= 0 ? index : countBefore(list, anchor.getTime());
            from = Math.max(0, to - limit);
        } else {
            from = index >= 0 ? index + 1 : countUpTo(list, anchor.getTime());
            to = Math.min(list.size(), from + limit);
        }
        List<IMMessage> result = new ArrayList<>(list.subList(from, Math.max(from, to)));
        if (!asc) {
            Collections.reverse(result);
        }
        return Result.success(result);
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        return queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, false);
    }

    @Override
    public synchronized IMMessage queryLastMessage(String sessionId, SessionTypeEnum sessionType) {
        List<Message> list = messagesOf(sessionId, sessionType);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Override
    public synchronized RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return contacts.get(key(contactId, sessionType));
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
        List<Contact> all = new ArrayList<>(contacts.values());
        // 最近的会话在前
        Collections.sort(all, (a, b) -> Long.compare(b.time, a.time));
        return Result.success(new ArrayList<RecentContact>(all.subList(0, Math.min(limit, all.size()))));
    }

    @Override
    public synchronized void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        Contact contact = contacts.get(key(sessionId, sessionType));
        if (contact != null) {
            contact.unreadCount = 0;
        }
    }

    @Override
    public synchronized void clearAllUnreadCount() {
        for (Contact contact : contacts.values()) {
            contact.unreadCount = 0;
        }
    }

    @Override
    public synchronized void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
        chattingId = sessionId == null ? MSG_CHATTING_ACCOUNT_NONE : sessionId;
        chattingType = sessionType;
        clearUnreadCount(chattingId, sessionType);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    // ---------------------------------------------------------------- teams

    /**
     * Stands in for the app server creating or updating a team with its server extension JSON.
     */
    public synchronized Team putTeam(String teamId, String name, String extServer) {
        TeamInfo team = teams.get(teamId);
        if (team == null) {
            team = new TeamInfo();
            team.id = teamId;
            teams.put(teamId, team);
        }
        team.name = name;
        team.extServer = extServer;
        return team;
    }

    /**
     * The team if known, else null.
     */
    public synchronized Team getTeam(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized InvocationFuture<Team> queryTeam(String teamId) {
        Team team = teams.get(teamId);
        return team == null ? Result.<Team>failed(ResponseCode.RES_ENONEXIST) : Result.success(team);
    }

    // ---------------------------------------------------------------- users

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String acc : accounts) {
            if (users.containsKey(acc)) {
                result.add(users.get(acc));
            }
        }
        return Result.success(result);
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (account == null) {
            return Result.failed(ResponseCode.RES_EXCEPTION);
        }
        User user = users.get(account);
        if (user == null) {
            user = new User();
            user.account = account;
            users.put(account, user);
        }
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? null : String.valueOf(field.getValue());
            switch (field.getKey()) {
                case Name:
                    user.name = value;
                    break;
                case AVATAR:
                    user.avatar = value;
                    break;
                case BIRTHDAY:
                    user.birthday = value;
                    break;
                // Only name, avatar and birthday are kept in this stub; any other field is dropped
                // without error, while the SDK also updates its other profile fields.
                default:
                    break;
            }
        }
        return Result.success(null);
    }

    // ---------------------------------------------------------------- internals

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType + ":" + sessionId;
    }

    private List<Message> messagesOf(String sessionId, SessionTypeEnum sessionType) {
        List<Message> list = sessions.get(key(sessionId, sessionType));
        return list == null ? Collections.<Message>emptyList() : list;
    }

    /** 消息时间严格递增，同一毫秒内的消息也有先后 */
    private long nextTime() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private MsgAttachment parse(String json) {
        return json == null || parser == null ? null : parser.parse(json);
    }

    /** Appends to the session, updates the recent contact, and makes sure a team session's team exists. */
    private void store(Message message) {
        String key = key(message.sessionId, message.sessionType);
        List<Message> list = sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key, list);
        }
        list.add(message);
        Contact contact = contacts.get(key);
        if (contact == null) {
            contact = new Contact();
            contact.contactId = message.sessionId;
            contacts.put(key, contact);
        }
        contact.time = message.time;
        if (message.sessionType == SessionTypeEnum.Team && !teams.containsKey(message.sessionId)) {
            putTeam(message.sessionId, message.sessionId, null);
        }
    }

    private static int countBefore(List<Message> list, long time) {
        if (time <= 0) {
            return list.size();
        }
        int n = 0;
        while (n < list.size() && list.get(n).time < time) {
            n++;
        }
        return n;
    }

    private static int countUpTo(List<Message> list, long time) {
        int n = 0;
        while (n < list.size() && list.get(n).time <= time) {
            n++;
        }
        return n;
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private void postMessage(Message message) {
        for (Observer<List<IMMessage>> observer : receiveObservers) {
            // 每个观察者拿到自己的可修改列表
            List<IMMessage> list = new ArrayList<>();
            list.add(message);
            post(() -> observer.onEvent(list));
        }
    }

    private static <T> void postEvent(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : observers) {
            post(() -> observer.onEvent(event));
        }
    }

    private static void post(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }

    /**
     * A finished call: the callback gets the outcome as soon as it is set.
     */
    static final class Result<T> implements AbortableFuture<T> {
        private final int code;
        private final T value;

        private Result(int code, T value) {
            this.code = code;
            this.value = value;
        }

        static <T> Result<T> success(T value) {
            return new Result<>(ResponseCode.RES_SUCCESS, value);
        }

        static <T> Result<T> failed(int code) {
            return new Result<>(code, null);
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback != null) {
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            }
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

    /**
     * A message as the store keeps it.
     */
    public static final class Message implements IMMessage {
        private String uuid;
        private String sessionId;
        private SessionTypeEnum sessionType;
        private String fromAccount;
        private MsgTypeEnum msgType;
        private MsgDirectionEnum direct;
        private String attachJson;
        private String pushContent;
        private Map<String, Object> remoteExtension;
        private String callbackExtension;
        public MsgAttachment attachment;
        public long time;

        Message copy() {
            Message m = new Message();
            m.uuid = uuid;
            m.sessionId = sessionId;
            m.sessionType = sessionType;
            m.fromAccount = fromAccount;
            m.msgType = msgType;
            m.direct = direct;
            m.pushContent = pushContent;
            m.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
            m.time = time;
            return m;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public String getCallbackExtension() {
            return callbackExtension;
        }

        @Override
        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> remoteExtension) {
            this.remoteExtension = remoteExtension;
        }

        @Override
        public boolean isTheSame(IMMessage message) {
            return message != null && uuid != null && uuid.equals(message.getUuid());
        }

        @Override
        public String toString() {
            return "IMMessage{" + sessionType + ":" + sessionId + ", from=" + fromAccount + ", " + direct + ", attach=" + attachJson + "}";
        }
    }

    private static final class Contact implements RecentContact {
        String contactId;
        int unreadCount;
        long time;

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }

    private static final class TeamInfo implements Team {
        String id;
        String name;
        String extServer;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getExtServer() {
            return extServer;
        }
    }

    private static final class User implements NimUserInfo {
        String account;
        String name;
        String avatar;
        String birthday;

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getBirthday() {
            return birthday;
        }

        @Override
        public String toString() {
            return "NimUserInfo{" + account + ", " + name + "}";
        }
    }
}
