/*
 * Runs one-to-one audio and video calls by joining IM signalling (invite, accept, reject, cancel,
 * close, control) to an RTC media channel. All call state lives in the single P2PInfoRecorder.
 * Public commands, signalling observers and RTC callbacks from the NERtcEventNotify bridge all
 * read and change that recorder. setup must run first, since it stores the context and the RTC
 * extension that most methods use. Every way a call ends goes through terminal(): it snapshots the
 * recorder, sends the end signal that fits the current status, leaves RTC and resets. Failed end
 * signals are queued and resent after re-login, and callEndFlagSet limits onCallEnd to once per
 * callId.
 */
package com.netease.yunxin.kit.call.p2p.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.ControlEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserJoinEvent;
import com.netease.nimlib.sdk.avsignalling.model.CallExResult;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.BasicInfo;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.common.NECallExtensionMgr;
import com.netease.yunxin.kit.call.common.NECountDownTimer;
import com.netease.yunxin.kit.call.group.NEGroupCall;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.kit.call.p2p.extra.DefaultNERecordProvider;
import com.netease.yunxin.kit.call.p2p.extra.NECallLocalActionMgr;
import com.netease.yunxin.kit.call.p2p.model.NECallConfig;
import com.netease.yunxin.kit.call.p2p.model.NECallEndInfo;
import com.netease.yunxin.kit.call.p2p.model.NECallEngineDelegate;
import com.netease.yunxin.kit.call.p2p.model.NECallInfo;
import com.netease.yunxin.kit.call.p2p.model.NECallPushConfig;
import com.netease.yunxin.kit.call.p2p.model.NECallTypeChangeInfo;
import com.netease.yunxin.kit.call.p2p.model.NERecord;
import com.netease.yunxin.kit.call.p2p.model.NERecordProvider;
import com.netease.yunxin.kit.call.p2p.model.NESetupConfig;
import com.netease.yunxin.kit.call.p2p.param.NECallParam;
import com.netease.yunxin.kit.call.p2p.param.NEHangupParam;
import com.netease.yunxin.kit.call.p2p.param.NESwitchParam;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;
import com.netease.yunxin.nertc.nertcvideocall.bean.EventCostTime;
import com.netease.yunxin.nertc.nertcvideocall.bean.EventNewParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.EventParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.EventUserAction;
import com.netease.yunxin.nertc.nertcvideocall.bean.P2PControlInfo;
import com.netease.yunxin.nertc.nertcvideocall.bean.P2PCustomInfo;
import com.netease.yunxin.nertc.nertcvideocall.bean.ToBeCancelledInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.CallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcEventNotify;
import com.netease.yunxin.nertc.nertcvideocall.model.P2PResultObserver;
import com.netease.yunxin.nertc.nertcvideocall.utils.EventReporter;
import com.netease.yunxin.nertc.nertcvideocall.utils.GsonUtils;
import com.netease.yunxin.nertc.nertcvideocall.utils.InfoFilterUtils;
import com.netease.yunxin.nertc.nertcvideocall.utils.NetworkUtils;
import com.netease.yunxin.nertc.nertcvideocall.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;
import java.util.UUID;

/**
 * 音视频通话实现。
 */
public class NECallEngineImpl extends NECallEngine {
    /**
     * Version string sent to the first-log header and to the event parameters in setup.
     */
    public static final String CURRENT_VERSION = "2.1.2";
    private static final String TAG = "NECallEngineImpl";

    /**
     * Compared with a reject event's raw customInfo string. A reject that carries exactly this
     * text is handled as busy, the same as hangup reason code 3.
     */
    private static final String BUSY_LINE = "601";

    /**
     * The single mutable record of the current call: ids, users, IM and RTC info, config and
     * status. terminal works on a clone so that late signal callbacks still see the ended call's
     * data after reset.
     */
    private final P2PInfoRecorder recorder = new P2PInfoRecorder();
    // 用于埋点
    private final EventParam eventParam = new EventParam();
    // 新埋点
    private final EventNewParam newEventParam = new EventNewParam();
    // 延迟打点
    private final EventCostTime costTimeData = new EventCostTime();
    // 用户行为打点
    private final EventUserAction userActionData = new EventUserAction();
    // callback 管理
    private final NECallEngineDelegateMgr delegateMgr = new NECallEngineDelegateMgr();
    /**
     * One countdown for the unanswered invite. startCount starts it after an invite is sent or
     * received. A remote RTC join, resetState and destroy cancel it.
     */
    private final NECountDownTimer timer = new NECountDownTimer();
    /**
     * Gets NERecord call-log entries through notifyRecord. It can be replaced or set to null
     * through setCallRecordProvider.
     */
    private NERecordProvider recordProvider = new DefaultNERecordProvider();
    private CallExtension rtcCallExtension;
    /**
     * Set when the caller hangs up before the call request has returned an IM channel id, so there
     * is no channel to cancel on yet. onCallResult uses it to cancel once the channel exists, then
     * clears it.
     */
    private ToBeCancelledInfo toBeCancelledInfo;
    /**
     * End signals (cancel, reject or close) whose send failed. onLoginStatusChanged drains the
     * queue on LOGINED and resends each entry once.
     */
    private final Queue<ToTerminalCall> toBeClosedChannelQueue = new LinkedList<>();
    /**
     * Application-level context taken in setup. getPushConfig reads string resources through it.
     */
    private Context context;

    /**
     * CallIds that still owe the delegates one onCallEnd. call and handleInviteEvent add them.
     * notifyCallEnd removes the id and only notifies when it was present, so a second end notice
     * for the same call is dropped.
     */
    private final HashSet<String> callEndFlagSet = new HashSet<>();

    @Override
    public void setup(Context applicationContext, NESetupConfig setupConfig) {
        // A null config fails at once with a NullPointerException carrying this message, before
        // any state changes.
        Objects.requireNonNull(setupConfig, "NESetupConfig can't be null.");

        // Stores the application context instead of the passed one, so the engine does not keep a
        // reference to whatever context the caller used.
        context = applicationContext.getApplicationContext();

        String appKey = setupConfig.appKey;
        String accId = setupConfig.currentUserAccId;
        long rtcUid = setupConfig.currentUserRtcUid;
        boolean enableSignal = setupConfig.enableAutoJoinSignalChannel;
        boolean enableJoinRtcWhenCall = setupConfig.enableJoinRtcWhenCall;
        int initRtcMode = setupConfig.initRtcMode;
        // Copies the setup values into the recorder. preInit below writes appKey, accId and rtcUid
        // again with the same values, and also records the auto-join flag.
        recorder.appKey = appKey;
        recorder.configInfo.enableAutoJoinWhenCalled = enableSignal;
        recorder.configInfo.enableJoinRtcWhenCall = enableJoinRtcWhenCall;
        recorder.configInfo.initRtcMode = initRtcMode;
        recorder.currentUser.accId = accId;
        recorder.currentUser.rtcUid = rtcUid;

        // ALog is initialised before any logging here, so the first-log header and the setup API
        // log are kept.
        ALog.init(applicationContext, 1);
        ALog.logFirst(new BasicInfo.Builder()
                .packageName(applicationContext)
                .nertcVersion(NERtc.version().versionName)
                .imVersion(NIMClient.getSDKVersion())
                .version(CURRENT_VERSION)
                .platform("Android")
                .build());
        ALog.iApi(TAG, new ParameterMap("setup").append("context", applicationContext)
                .append("config", setupConfig));
        // 埋点
        eventParam.appKey = appKey;
        eventParam.version = CURRENT_VERSION;
        eventParam.accid = accId;

        newEventParam.appKey = appKey;
        //新埋点
        EventReporter.configNewParam(newEventParam);
        // Registers the signalling and login observers; destroy unregisters the same four.
        preInit(appKey, enableSignal, accId, rtcUid);

        // An extension given in the config is also stored in the global NECallExtensionMgr so that
        // other lookups get the same instance. Without one, the engine uses whatever the manager
        // already holds, which may be null.
        if (setupConfig.rtcCallExtension != null) {
            this.rtcCallExtension = setupConfig.rtcCallExtension;
            NECallExtensionMgr.getInstance().setCallExtension(setupConfig.rtcCallExtension);
        } else {
            this.rtcCallExtension = NECallExtensionMgr.getInstance().getCallExtension();
        }

        // Passes the RTC mode and the join-when-call flag to the extension, and connects it to
        // this engine: notify receives RTC callbacks, delegateMgr receives delegate events, and
        // recorder::getAccId supplies the current account. If no extension exists, setup only logs
        // an error.
        if (this.rtcCallExtension != null) {
            this.rtcCallExtension.setInitRtcMode(recorder.initRtcMode());
            this.rtcCallExtension.setJoinRtcWhenCall(recorder.isEnableJoinRtcWhenCall());
            this.rtcCallExtension.configNotify(notify)
                    .configDelegateMgr(delegateMgr).configBasicInfoProvider(recorder::getAccId)
                    .onKitInit(applicationContext, appKey, setupConfig.rtcConfig);
        } else {
            ALog.e(TAG, "setup, rtcCallExtension can't be null.");
        }

        // NetworkUtils is initialised last, after the signalling observers and the RTC extension
        // are set up.
        NetworkUtils.init(applicationContext);
    }

    /**
     * Bridge handed to the RTC extension in setup. Each callback only forwards to the matching
     * private handler below, so all RTC events reach the shared recorder through those handlers.
     */
    private final NERtcEventNotify notify = new NERtcEventNotify() {
        @Override
        public void notifyFirstVideoFrameDecoded(long rtcUid) {
            handleFirstVideoFrameDecoded(rtcUid);
        }

        @Override
        public void notifyFirstAudioFrameDecoded(long rtcUid) {
            handleRtcFirstAudioFrameDecoded(rtcUid);
        }

        @Override
        public void notifyDisconnected(int reason) {
            handleDisconnected(reason);
        }

        @Override
        public void notifyJoinChannel(int result, long channelId, long elapsed) {
            handleJoinChannel(result, channelId, elapsed);
        }

        @Override
        public void notifyLeaveChannel(int result) {
            handleLeaveChannel(result);
        }

        @Override
        public void notifySdkInitFailed() {
            handleSdkInitFailed();
        }

        @Override
        public void notifyUserLeave(long rtcUid, int reason) {
            handleUserLeave(rtcUid, reason);
        }

        @Override
        public void notifyUserJoined(long rtcUid) {
            handleUserJoined(rtcUid);
        }
    };

    //region 业务出参接口

    @Override
    public NECallInfo getCallInfo() {
        // Builds a new NECallInfo from the recorder on every call, so the result is a snapshot and
        // later state changes do not show in it.
        NECallInfo callInfo = TypeConvertor.toNECallInfo(recorder);
        ALog.iApi(TAG, new ParameterMap("getCallInfo").append("callInfo", callInfo));
        return callInfo;
    }

    /**
     * Returns the live recorder field itself, so any change a caller makes to it changes the
     * engine's call state directly.
     */
    public P2PInfoRecorder getRecorder() {
        ALog.iApi(TAG, new ParameterMap("getRecorder").append("recorder", recorder));
        return recorder;
    }

    /**
     * Public and able to run on its own, before setup. It records identity and the auto-join flag,
     * then registers the online, offline and other-client signalling observers and the
     * login-status observer.
     */
    public void preInit(String appKey, boolean enableSignal, String accId, long rtcUid) {
        Log.d(TAG, new ParameterMap("preInit").append("enableAutoJoinWhenCalled", enableSignal).append("accId", accId)
                .append("rtcUId", rtcUid).toValue());
        ALog.iApi(TAG, new ParameterMap("preInit").append("enableAutoJoinWhenCalled", enableSignal).append("accId", accId)
                .append("rtcUId", rtcUid));

        recorder.appKey = appKey;
        recorder.configInfo.enableAutoJoinWhenCalled = enableSignal;
        recorder.currentUser.accId = accId;
        recorder.currentUser.rtcUid = rtcUid;
        // Any Throwable from getting or registering the NIM services is only logged. The engine
        // then keeps running without signalling or login events.
        try {
            // 监听接收邀请事件
            SignallingServiceObserver service = NIMClient.getService(SignallingServiceObserver.class);
            service.observeOnlineNotification(nimOnlineObserver, true);
            service.observeOfflineNotification(nimOfflineObserver, true);
            service.observeOtherClientInviteAckNotification(otherClientEvent, true);

            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatus, true);

            Log.d(TAG, "preInit executed successfully.");
            ALog.i(TAG, "preInit executed successfully.");
        } catch (Throwable t) {
            Log.e(TAG, "preInit error with " + t);
            ALog.e(TAG, "preInit error with " + t);
        }
    }

    /**
     * Stored in milliseconds. startCount reads it to time unanswered invites, and the re-login
     * path reads it to judge whether queued end signals are still valid.
     */
    @Override
    public void setTimeout(long millisecond) {
        ALog.iApi(TAG, new ParameterMap("setTimeout").append("millisecond", millisecond));
        recorder.configInfo.timeout = millisecond;
    }

    /**
     * A null provider is accepted, and notifyRecord then skips sending records.
     */
    @Override
    public void setCallRecordProvider(NERecordProvider provider) {
        recordProvider = provider;

    }

    /**
     * Teardown order matters. Stopping the countdown and clearing callEndFlagSet first means the
     * forced terminal below cannot raise onCallEnd. After that, delegates, the recorder, the
     * resend queue, the event filter, the extension and the observers are released, and the log is
     * flushed.
     */
    @Override
    public void destroy() {
        ALog.i(TAG, "destroy");

        timer.cancel();

        // After this clear, a call that is still active never reports onCallEnd to delegates.
        callEndFlagSet.clear();

        // Only a non-idle call (status not 0) needs an end signal. State checking is off so that
        // destroy always goes through, and needRecord is off so that no call record is produced.
        if (recorder.currentState.getStatus() != 0) {
            TerminalOptions.Builder builder = new TerminalOptions.Builder()
                    .checkId(recorder.callId)
                    .reasonCode(0)
                    .terminalNotifyType(0)
                    .enableStateCheck(false)
                    .needRecord(false);
            // walk through terminal-process to remove invite if user destroy sdk
            terminal(builder.build(), null);
        }

        delegateMgr.clear();
        recorder.destroy();

        toBeClosedChannelQueue.clear();

        EventFilterHelper.reset();

        // destroy, use null rtccall extension or initial it.
        if (rtcCallExtension != null) {
            // onKitUnit releases the extension, then the field is re-read from the global manager.
            // When setup stored its extension there, the same instance comes back for a later
            // setup.
            rtcCallExtension.onKitUnit();
            rtcCallExtension = NECallExtensionMgr.getInstance().getCallExtension();
        }

        // Unregisters exactly the four observers that preInit registered, using the same instances
        // and false.
        SignallingServiceObserver service = NIMClient.getService(SignallingServiceObserver.class);
        service.observeOnlineNotification(nimOnlineObserver, false);
        service.observeOfflineNotification(nimOfflineObserver, false);
        service.observeOtherClientInviteAckNotification(otherClientEvent, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginStatus, false);

        ALog.flush(true);

    }

    //region 业务命令接口

    @Override
    public void addCallDelegate(NECallEngineDelegate delegate) {
        ALog.iApi(TAG, new ParameterMap("addCallDelegate").append("delegate", delegate));

        delegateMgr.addCallback(delegate);
    }

    @Override
    public void removeCallDelegate(
            NECallEngineDelegate delegate) {
        ALog.iApi(TAG, new ParameterMap("removeCallDelegate").append("delegate", delegate));

        delegateMgr.removeCallback(delegate);
    }

    /**
     * Starts an outgoing call. canOperate(1) must return 0, otherwise the callback gets that code.
     * A new UUID callId is registered for one end notice, status moves to calling-out, the
     * recorder is filled from the param, RTC is prepared, and the IM invite is sent. The outcome
     * arrives later in onCallResult.
     */
    @Override
    public void call(final NECallParam callParam, final NEResultObserver<CommonResult<NECallInfo>> callback) {
        ALog.iApi(TAG, new ParameterMap("call").append("param", callParam)
                .append("callBack", callback));
        int currentStatus = recorder.canOperate(1);
        if (currentStatus != 0) {
            ALog.e(TAG, "call status error: status = " + recorder.currentState);
            notifyFailResult(callback, currentStatus, "status Error");
            return;
        }

        // Fresh per call. It is captured in the async result lambda below, so onCallResult can
        // tell its call apart from a newer one or a cancelled one.
        final String callId = UUID.randomUUID().toString();
        callEndFlagSet.add(callId);

        eventParam.otherAccId = callParam.accId;
        eventParam.callId = callId;
        EventReporter.reportP2PEvent("call", eventParam);

        // 延迟打点
        costTimeData.reset();
        costTimeData
                .callId(eventParam.callId)
                .isCaller(true)
                .accId(recorder.currentUserAccId())
                .channelType(TypeConvertor.toChannelType(callParam.callType));

        // 初始化状态
        recorder.currentState.callOut();
        // The extension is told about the outgoing call only after the recorder status has
        // changed.
        rtcCallExtension.doCallOutAction();

        recorder.callId = callId;
        recorder.isCaller = true;
        recorder.imInfo.globalExtraCopy = callParam.globalExtraCopy;
        recorder.imInfo.channelType = TypeConvertor.toChannelType(callParam.callType);
        recorder.imInfo.requestId = callId;
        recorder.imInfo.extraInfo = callParam.extraInfo;
        recorder.otherUser.accId = callParam.accId;
        // With no channel name given, a random UUID without dashes is used. For example,
        // 123e4567-e89b-12d3-a456-426614174000 becomes the 32-character
        // 123e4567e89b12d3a456426614174000.
        if (!TextUtils.isEmpty(callParam.rtcChannelName)) {
            recorder.rtcInfo.channelName = callParam.rtcChannelName;
        } else {
            recorder.rtcInfo.channelName = UUID.randomUUID().toString().replace("-", "");
        }
        // Always run on the caller side. On the callee side, initRtcMode decides when this runs.
        preJoinRtc();

        ALog.i(TAG, new ParameterMap("call").append("recorder", recorder).toValue());

        // 延迟打点
        costTimeData.callTimeStart().waitTimeStart().callInviteTimeStart().signalTimestamp();
        // Push settings come from the param when given, otherwise getPushConfig builds defaults.
        // The channel type has to be set on the recorder before this, because those defaults
        // depend on it.
        SignalHelper.call(recorder, getPushConfig(callParam.pushConfig),
                result -> onCallResult(callId, callback, result));
    }

    /**
     * Answers the pending invite. errorCode(5) must return 0. The path depends on whether the IM
     * channel was already joined when the invite arrived.
     */
    @Override
    public void accept(
            final NEResultObserver<CommonResult<NECallInfo>> callback) {
        ALog.iApi(TAG, new ParameterMap("accept").append("recorder", recorder));
        // 埋点
        eventParam.accid = recorder.currentUserAccId();
        // Reported before the status check, so an accept that is rejected for bad state is still
        // counted.
        EventReporter.reportP2PEvent("accept", eventParam);

        int currentStatus = recorder.currentState.errorCode(5);
        if (currentStatus != 0) {
            ALog.e(TAG, "accept status error, status = " + recorder.currentState.getStatus());
            notifyFailResult(callback, currentStatus, "accept status error, code is " + " = " + currentStatus);
            return;
        }

        costTimeData.userActionTimeStart().waitTimeEnd().acceptTimeStart()
                .enableUpdateChannelType(false);
        // fullInfo is only set by the auto-join result in handleInviteEvent. Without it, joining
        // the IM channel and accepting are done in one request. With it, a plain accept is enough.
        if (recorder.imInfo.fullInfo == null) {
            SignalHelper.joinAndAccept(recorder, result -> onJoinAndAcceptResult(callback, result));
        } else {
            // current user receive invite by push notification, so join channel when user click accept.
            SignalHelper.accept(recorder, result -> onAcceptResult(callback, result));
        }
    }

    /**
     * Ends the current call through terminal with state checking on. terminal's immediate result
     * reaches the callback through onHangupResult. Because terminalNotifyType is 2, onCallEnd is
     * not sent by terminal itself but by the cancel, reject or close result handlers when the
     * signal returns 200.
     */
    @Override
    public void hangup(NEHangupParam param, final NEResultObserver<CommonResult<Void>> callback) {
        ALog.iApi(TAG, new ParameterMap("hangup").append("param", param).append("recorder", recorder));

        // Status 3 is the only one counted as a hangup in this event report; every status is still
        // counted through the user-action report below.
        if (recorder.currentState.getStatus() == 3) {
            EventReporter.reportP2PEvent("hangup", eventParam);
        }

        String channelId = param.channelId;
        // An empty channelId falls back to the current IM channel id, so the identity check in
        // terminal (checkType 2) then always matches.
        String innerId = TextUtils.isEmpty(channelId) ? recorder.imChannelId() : channelId;

        userActionData.reset()
                .callId(recorder.callId).eventType("hangup")
                .accId(recorder.currentUserAccId()).isCaller(recorder.isCaller);
        EventReporter.reportUserAction(userActionData);

        // extraCode is read by reflection. A null result, for example when the field does not
        // exist or is unset, falls back to reason code 0.
        Integer errorCode = ReflectUtils.getFiledFromInstance(param, "extraCode", Integer.class);

        TerminalOptions.Builder builder = new TerminalOptions.Builder()
                .checkId(innerId)
                .checkType(2)
                .reasonCode(errorCode != null ? errorCode : 0)
                .extraInfo(param.extraString)
                .enableStateCheck(true)
                .needRecord(true)
                .terminalNotifyType(2);
        terminal(builder.build(), result -> onHangupResult(callback, result));
    }

    /**
     * Asks the other side to change the media type by sending a cid 3 control with the requested
     * type and state. errorCode(7) must return 0, and the other user's accId must be known,
     * otherwise the callback gets 130011. onSwitchCallTypeResult handles the send result.
     */
    @Override
    public void switchCallType(NESwitchParam switchParam, NEResultObserver<CommonResult<Void>> callback) {
        ALog.iApi(TAG, new ParameterMap("switchCallType").append("param", switchParam).append("recorder", recorder));

        final ChannelType newType = TypeConvertor.toChannelType(switchParam.callType);
        final int newCallTypeValue = switchParam.callType;
        final int state = switchParam.state;

        // A null message is passed here, so the failure result carries only the status code.
        int currentStatus = recorder.currentState.errorCode(7);
        if (currentStatus != 0) {
            ALog.e(TAG, "switchCallType status error, status = " + recorder.currentState.getStatus());
            notifyFailResult(callback, currentStatus, null);
            return;
        }

        P2PControlInfo controlInfo = P2PControlInfo.instance()
                .cid(3)
                .type(switchParam.callType)
                .state(switchParam.state);

        if (TextUtils.isEmpty(recorder.otherUser.accId)) {
            ALog.e(TAG, "switchCallType status error, status = " + recorder.currentState.getStatus(), ", userAccId is null.");
            notifyFailResult(callback, 130011, null);
            return;
        }
        SignalHelper.control(recorder, controlInfo, (result) ->
                onSwitchCallTypeResult(callback, state, newCallTypeValue, newType, result));
    }

    /**
     * Returns the extension's result code. A null extension after setup is not checked here.
     */
    @Override
    public int setupLocalView(NERtcVideoView videoRender) {
        ALog.iApi(TAG, new ParameterMap("setupLocalView").append("videoRender", videoRender));

        return this.rtcCallExtension.setupLocalVideoCanvas(videoRender);
    }

    @Override
    public int setupRemoteView(NERtcVideoView videoRender) {
        ALog.iApi(TAG, new ParameterMap("setupRemoteView")
                .append("videoRender", videoRender).append("rtcUid", recorder.otherUser.rtcUid));

        // The remote rtcUid stays 0 until batchUpdateRtcUid maps the peer from channel members.
        // Until then, 130001 is returned and no canvas is touched.
        if (recorder.otherUser.rtcUid == 0) {
            ALog.e(TAG, "setupRemoteView, current userId "
                    + recorder.otherUser.accId + ",map rtcUid is 0");
            return 130001;
        }

        return rtcCallExtension.setupRemoteVideoCanvas(videoRender, recorder.otherUser.rtcUid);
    }

    @Override
    public int muteLocalAudio(boolean isMute) {
        ALog.iApi(TAG, new ParameterMap("muteLocalAudio").append("isMute", isMute));

        return rtcCallExtension.muteLocalAudioStream(isMute);
    }

    @Override
    public int muteLocalVideo(boolean isMute) {
        ALog.iApi(TAG, new ParameterMap("muteLocalVideo").append("isMute", isMute));

        return rtcCallExtension.muteLocalVideoStream(isMute);
    }

    @Override
    public int enableLocalVideo(boolean enable) {
        ALog.iApi(TAG, new ParameterMap("enableLocalVideo").append("enable", enable));

        // joinRtc and handleSwitchCallTypeResult also call enableLocalVideo according to the
        // channel type, which can override a value set here.
        return rtcCallExtension.enableLocalVideo(enable);
    }

    @Override
    public void switchCamera() {
        ALog.iApi(TAG, new ParameterMap("switchCamera"));

        rtcCallExtension.switchCamera();
    }

    /**
     * A null config is ignored. The mapping crosses names: enableSwitchVideoConfirm sets
     * audio2Video and enableSwitchAudioConfirm sets video2Audio. handleControlEvent and
     * onSwitchCallTypeResult read these flags, and a false flag means a switch to that type is
     * applied without asking for confirmation.
     */
    @Override
    public void setCallConfig(NECallConfig config) {
        ALog.iApi(TAG, new ParameterMap("setCallConfig").append("config", config));

        if (config != null) {
            recorder.configInfo.audio2Video = config.enableSwitchVideoConfirm;
            recorder.configInfo.video2Audio = config.enableSwitchAudioConfirm;
            recorder.configInfo.enableSignalOffline = config.enableOffline;
        }
    }

    /**
     * Returns a new NECallConfig each time. The constructor order (offline, audio2Video,
     * video2Audio) has to match the mapping in setCallConfig.
     */
    @Override
    public NECallConfig getCallConfig() {
        ALog.iApi(TAG, new ParameterMap("getCallConfig").append("recorder", recorder));
        P2PInfoRecorder.ConfigInfo configInfo = recorder.configInfo;
        return new NECallConfig(configInfo.enableSignalOffline,
                configInfo.audio2Video, configInfo.video2Audio);
    }

    // end region

    private SignallingPushConfig getPushConfig(NECallPushConfig config) {
        // An explicit push config is only converted. Otherwise a push config that is always
        // enabled is built from the current user's nickname, or the default nick string when local
        // user info is null. An AUDIO channel gets the audio title and text; any other type,
        // including null, gets the video ones.
        ALog.i(TAG, "getPushConfig");
        String currentUserId = recorder.currentUserAccId();

        if (config != null) {
            ALog.i(TAG, "getPushConfig - callParam");
            return TypeConvertor.toPushConfig(config);
        } else {
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(currentUserId);
            String nick;
            if (userInfo == null) {
                nick = context.getString(R.string.call_signal_call_type_user_nick_default);
            } else {
                nick = userInfo.getName();
            }

            String title;
            String content;
            if (recorder.channelType() == ChannelType.AUDIO) {
                title = context.getString(R.string.call_signal_call_type_title_audio);
                content = context.getString(R.string.call_signal_call_type_content_audio, nick);
            } else {
                title = context.getString(R.string.call_signal_call_type_title_video);
                content = context.getString(R.string.call_signal_call_type_content_video, nick);
            }

            return new SignallingPushConfig(true, title, content);
        }
    }

    //region im signal handle

    /**
     * signal online 事件监听
     */
    private final Observer<ChannelCommonEvent> nimOnlineObserver = new Observer<ChannelCommonEvent>() {
        @Override
        public void onEvent(final ChannelCommonEvent event) {
            // Only events whose channel is in NORMAL status reach handleIMEvent. Others are logged
            // and dropped.
            if (event.getChannelBaseInfo().getChannelStatus() == ChannelStatus.NORMAL) {
                //接收在线收到channelId rtcChannelId rtc的uid和IM的accid的匹配关系
                handleIMEvent(event);
            } else {
                ALog.i(TAG, "this event is INVALID and cancel eventType = 0 " + event.getEventType());
            }
        }
    };

    /**
     * signal 离线消息到来
     */
    private final Observer<ArrayList<ChannelCommonEvent>> nimOfflineObserver = new Observer<ArrayList<ChannelCommonEvent>>() {
        // Offline events arrive as a batch and go through the same handleIMEvent path as online
        // ones.
        @Override
        public void onEvent(ArrayList<ChannelCommonEvent> listInfo) {
            onOfflineEventsReceived(listInfo);
        }
    };

    /**
     * 多端登录事件监听
     */
    private final Observer<InviteAckEvent> otherClientEvent = new Observer<InviteAckEvent>() {

        // Reports that another logged-in client of the same account answered the invite.
        @Override
        public void onEvent(InviteAckEvent event) {
            onOtherClientEvent(event);
        }
    };

    /**
     * sdk 登录状态监听
     */
    private final Observer<StatusCode> loginStatus = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            onLoginStatusChanged(code);
        }
    };

    /**
     * Being kicked ends the call with reason and notify code 8. On LOGINED, every queued end
     * signal is polled once. Entries that are null or fail isValid against the current timeout are
     * dropped. The rest are resent with a null callback, so a second failure is not queued again.
     */
    private void onLoginStatusChanged(StatusCode code) {
        if (code == StatusCode.KICK_BY_OTHER_CLIENT || code == StatusCode.KICKOUT) {
            terminal(recorder.callId, 8, 8, "user had been kicked off.");
        }
        if (code == StatusCode.LOGINED) {
            if (!toBeClosedChannelQueue.isEmpty()) {
                while (!toBeClosedChannelQueue.isEmpty()) {
                    ToTerminalCall call = toBeClosedChannelQueue.poll();

                    // Each resend uses the recorder snapshot and options saved when the first send
                    // failed, not the current recorder.
                    if (call != null && call.isValid(recorder.configInfo.timeout)) {
                        P2PInfoRecorder infoRecorder = call.infoRecorder;
                        TerminalOptions options = call.options;
                        String extraInfo = call.signalExtraInfo;
                        SignallingEventType eventType = call.eventType;
                        // resend the signal that failed while offline
                        if (eventType == SignallingEventType.CANCEL_INVITE) {
                            SignalHelper.cancel(infoRecorder, options.reasonCode, options.extraInfo, null);
                        } else if (eventType == SignallingEventType.REJECT) {
                            SignalHelper.reject(infoRecorder, options.reasonCode, options.extraInfo, null);
                        } else if (eventType == SignallingEventType.CLOSE) {
                            SignalHelper.close(infoRecorder, extraInfo, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty batches are ignored before reaching handleOfflineEvents.
     */
    private void onOfflineEventsReceived(ArrayList<ChannelCommonEvent> listInfo) {
        if (listInfo != null && listInfo.size() > 0) {
            handleOfflineEvents(listInfo);
        }
    }

    /**
     * Events carrying a channel id other than the current one are dropped; events with no base
     * info are not filtered. REJECT ends the call with code 17 and ACCEPT with 18. Neither sends a
     * signal, and resetState does not leave RTC.
     */
    private void onOtherClientEvent(InviteAckEvent event) {
        ALog.i(TAG, "otherClientEvent :" + event.getEventType().name());
        ChannelBaseInfo channelBaseInfo = event.getChannelBaseInfo();
        if (channelBaseInfo != null && !TextUtils.equals(recorder.imChannelId(), channelBaseInfo.getChannelId())) {
            ALog.i(TAG, "filter otherClientEvent event. Current im channelId is " + recorder.imChannelId() + ", receive im channelId is " + channelBaseInfo.getChannelId());
            return;
        }
        switch (event.getEventType()) {
            case REJECT:
                // notifyCallEnd reads recorder.callId, so it has to run before resetState resets
                // the recorder.
                notifyCallEnd(17, "had be rejected by other");
                resetState();
                break;
            case ACCEPT:
                notifyCallEnd(18, "had be accepted by other");
                resetState();
                break;
            default:
                break;
        }
    }

    /**
     * Null entries and entries without base info are skipped. Each remaining event goes through
     * handleIMEvent's filters one by one, in list order.
     */
    private void handleOfflineEvents(ArrayList<ChannelCommonEvent> eventsList) {
        if (eventsList == null || eventsList.isEmpty()) {
            return;
        }

        for (ChannelCommonEvent e :
                eventsList) {
            if (e != null && e.getChannelBaseInfo() != null) {
                handleIMEvent(e);
            }
        }
    }

    /**
     * Central filter and dispatcher for signalling events. Base info is required. Non-invite
     * events must belong to the current IM channel. Invites must carry this engine's custom info.
     * Repeated events are dropped. Each event is then cast to the subtype that matches its type.
     */
    private void handleIMEvent(ChannelCommonEvent event) {
        final SignallingEventType eventType = event.getEventType();
        ChannelBaseInfo channelBaseInfo = event.getChannelBaseInfo();
        if (channelBaseInfo == null) {
            return;
        }

        ALog.i(TAG, "handle IM Event type = " + " " + eventType + " channelId = " + channelBaseInfo.getChannelId());
        ALog.i(TAG, "handle IM Event type = " + " " + eventType + " customInfo = " + event.getCustomInfo());

        String channelId = channelBaseInfo.getChannelId();
        // INVITE is exempt because a new call naturally has a channel id that differs from the
        // recorder's.
        if (!TextUtils.equals(recorder.imChannelId(), channelId) && eventType != SignallingEventType.INVITE) {
            ALog.i(TAG, "handle IM Event type = " + " " + eventType + " filter");
            return;
        }

        // An invite without a version or channel name in its custom info is not one of this
        // engine's calls and is ignored.
        if (eventType == SignallingEventType.INVITE) {
            P2PCustomInfo customInfo = P2PCustomInfo.fromJson(event.getCustomInfo());
            // check the event is an action based on p2p implement.
            if (customInfo == null || TextUtils.isEmpty(customInfo.getVersion()) || TextUtils.isEmpty(customInfo.getChannelName())) {
                ALog.i(TAG, "handle IM Event type = " + " " + eventType + " filter");
                return;
            }

        }

        // Runs after the channel checks, so only events for the current call or valid invites
        // reach the duplicate filter.
        if (EventFilterHelper.canFilterSameEvent(event)) {
            return;
        }

        switch (eventType) {
            case INVITE:
                handleInviteEvent((InvitedEvent) event);
                break;
            case CANCEL_INVITE:
                handleCancelEvent((CanceledInviteEvent) event);
                break;
            case CLOSE:
                handleCloseEvent((ChannelCloseEvent) event);
                break;
            case REJECT:
                handleRejectEvent((InviteAckEvent) event);
                break;
            case ACCEPT:
                handleAcceptEvent((InviteAckEvent) event);
                break;
            case CONTROL:
                handleControlEvent((ControlEvent) event);
                break;
            case JOIN:
                handleJoinEvent((UserJoinEvent) event);
            default:
                break;
        }
    }

    /**
     * Stores the joining member's rtcUid mapping first, then hands the event to
     * SyncJoinEventDispatcher. The RTC join and leave handlers wait on handleSync, whose callback
     * gets the accId for the rtcUid.
     */
    private void handleJoinEvent(UserJoinEvent event) {
        MemberInfo memberInfo = event.getMemberInfo();
        recorder.batchUpdateRtcUid(Collections.singletonList(memberInfo));
        SyncJoinEventDispatcher.sendJoinEvent(recorder, event);
    }

    /**
     * Handles switch-type controls with cid 3 or 2; other cids, unparsable JSON and idle status
     * are ignored. A request for the type already in use is answered automatically with state 2,
     * and delegates are not told. Example: during a video call the peer sends cid 3, AUDIO, state
     * 1 while video2Audio is false. handleSwitchCallTypeResult(AUDIO, 2) then commits the switch
     * and turns local video off.
     */
    private void handleControlEvent(ControlEvent event) {
        P2PControlInfo controlInfo = GsonUtils.fromJson(event.getCustomInfo(), P2PControlInfo.class);
        ALog.i(TAG, "control " + event + " -info " + controlInfo);
        if (controlInfo == null) {
            ALog.e(TAG, "controlInfo is null");
            return;
        }

        int currentStatus = recorder.currentState.getStatus();
        if (controlInfo.getCid() == 3
                || controlInfo.getCid() == 2) {
            if (currentStatus == 0) {
                return;
            }

            // The auto reply sends a cid 3 control with state 2 for the same type.
            ChannelType controlChannelType = TypeConvertor.toChannelType(controlInfo.getType());
            if (recorder.channelType() == controlChannelType && controlInfo.getState() == 1) {
                ALog.w(TAG, "currentType-" + recorder.channelType() + " is the same as the type from control.");
                SignalHelper.control(recorder,
                        P2PControlInfo.instance().cid(3)
                                .type(controlChannelType.getValue())
                                .state(2),
                        result -> ALog.w(TAG, "auto response accept. result is " + result));
                return;
            }

            // video2Audio (sw1) governs switches to AUDIO and audio2Video (sw2) governs switches
            // to VIDEO. A false flag means the switch is applied at once with state 2; true passes
            // state 1 to delegates to decide.
            P2PInfoRecorder.ConfigInfo configInfo = recorder.configInfo;
            boolean sw1 = configInfo.video2Audio;
            boolean sw2 = configInfo.audio2Video;

            // cid 3 with a state other than 1 is the peer's answer to this side's request and is
            // passed on unchanged. cid 2 is always treated as a request and goes through the same
            // flag check as cid 3 state 1.
            if (controlInfo.getCid() == 3) {
                // check enable with controlChannelType
                if (controlInfo.getState() == 1) {
                    // no confirmation needed, apply the switch directly.
                    if (controlChannelType == ChannelType.AUDIO && !sw1) {
                        handleSwitchCallTypeResult(controlChannelType, 2);
                        return;
                    } else if (controlChannelType == ChannelType.VIDEO && !sw2) {
                        handleSwitchCallTypeResult(controlChannelType, 2);
                        return;
                    }
                    handleSwitchCallTypeResult(controlChannelType, 1);
                } else {
                    // notify state from control
                    handleSwitchCallTypeResult(controlChannelType, controlInfo.getState());
                }
            } else {
                // check enable with controlChannelType
                if (controlChannelType == ChannelType.AUDIO && !sw1) {
                    handleSwitchCallTypeResult(controlChannelType, 2);
                    return;
                } else if (controlChannelType == ChannelType.VIDEO && !sw2) {
                    handleSwitchCallTypeResult(controlChannelType, 2);
                    return;
                }
                handleSwitchCallTypeResult(controlChannelType, 1);
            }
        }
    }

    /**
     * Caller side: the peer accepted. If RTC was not already joined when the call went out, it is
     * joined now. The wait timer keeps running until the remote RTC user joins.
     */
    private void handleAcceptEvent(InviteAckEvent event) {
        ALog.i(TAG, "accept by user from " + event.getFromAccountId()
                + ", isJoinRtcWhenCall: " + rtcCallExtension.isJoinRtcWhenCall());
        // join rtc now unless it was already joined when calling.
        if (!rtcCallExtension.isJoinRtcWhenCall()) {
            joinRtc();
        }
        costTimeData.enableUpdateChannelType(false).waitTimeEnd().userActionTimeStart();
    }

    /**
     * Maps a reject to reason, notify and record codes. A busy reject (the BUSY_LINE text or code
     * 3) gives 3, 3, 5. Code 2, logged as timeout, gives 0, 2, 4. Anything else, including no
     * custom info (default 14), gives 0, 14, 3. The record is skipped when the channel type is
     * unknown.
     */
    private void handleRejectEvent(InviteAckEvent event) {
        int recordType;
        String reasonMsg;
        int notifyType;
        String customInfo = event.getCustomInfo();
        P2PCustomInfo p2PCustomInfo = P2PCustomInfo.fromJson(customInfo);
        int hangupReasonCode = 14;
        String extraInfo = null;
        if (p2PCustomInfo != null) {
            hangupReasonCode = p2PCustomInfo.getHangupReasonCode(14);
            extraInfo = p2PCustomInfo.getExtraInfo();
        }
        ChannelType callType = recorder.channelType();
        if (TextUtils.equals(customInfo, BUSY_LINE)
                || hangupReasonCode == 3) {
            reasonMsg = "reject as busy from " + event.getFromAccountId();
            ALog.i(TAG, reasonMsg);

            hangupReasonCode = 3;
            notifyType = 3;
            recordType = 5;
        } else if (hangupReasonCode == 2) {
            reasonMsg = "reject by user from " + event.getFromAccountId() + " timeout.";
            ALog.i(TAG, reasonMsg);

            hangupReasonCode = 0;
            notifyType = 2;
            recordType = 4;
        } else {
            reasonMsg = "reject by user from " + event.getFromAccountId();
            ALog.i(TAG, reasonMsg);

            hangupReasonCode = 0;
            notifyType = 14;
            recordType = 3;
        }

        if (callType != null) {
            notifyRecord(new NERecord(event.getFromAccountId(), callType.getValue(), recordType));
        }
        // fromSignalType 2 marks the end as caused by a reject, so doSignalCancelAction sends
        // close instead of cancel.
        terminal(recorder.callId, hangupReasonCode, notifyType, 2, reasonMsg, extraInfo);
    }

    /**
     * Callee side: the caller cancelled. Any hangup code other than 2 becomes 12, and that value
     * is only used as the notify code. The reason code sent on is always 0. fromSignalType 1 makes
     * terminal's reject path send close instead of reject.
     */
    private void handleCancelEvent(CanceledInviteEvent event) {
        ALog.i(TAG, "accept cancel signaling request Id = " + event.getRequestId());

        P2PCustomInfo p2PCustomInfo = P2PCustomInfo.fromJson(event.getCustomInfo());
        int errorCode = 12;
        String extraInfo = null;
        if (p2PCustomInfo != null) {
            errorCode = p2PCustomInfo.getHangupReasonCode(12);
            extraInfo = p2PCustomInfo.getExtraInfo();
        }

        String reasonMsg = "cancel by user from " + event.getFromAccountId() + " timeout. ";
        if (errorCode != 2) {
            errorCode = 12;
        }

        ALog.i(TAG, reasonMsg);

        terminal(recorder.callId, 0, errorCode, 1, reasonMsg, extraInfo);
    }

    /**
     * A hangup code of 0, which is also the default when no custom info is present, is reported as
     * notify code 16; any other code is passed through. fromSignalType 3 makes doSignalCloseAction
     * skip sending another close.
     */
    private void handleCloseEvent(ChannelCloseEvent event) {
        P2PCustomInfo p2PCustomInfo = P2PCustomInfo.fromJson(event.getCustomInfo());

        int hangupReasonCode = 0;
        String extraInfo = null;
        if (p2PCustomInfo != null) {
            hangupReasonCode = p2PCustomInfo.getHangupReasonCode(0);
            extraInfo = p2PCustomInfo.getExtraInfo();
        }

        terminal(recorder.callId, hangupReasonCode, hangupReasonCode == 0
                        ? 16 : hangupReasonCode,
                3,
                "close by user from " + event.getFromAccountId(),
                extraInfo);
    }

    /**
     * Callee side of a new invite. While this engine is not idle or a group call is active, the
     * invite is rejected as busy (reason 3, offline enabled, caller's global extra echoed) and
     * state is left alone. Otherwise status becomes invited, the recorder is filled from the
     * event, RTC may be prepared, and delegates are told after an optional IM join.
     */
    private void handleInviteEvent(InvitedEvent event) {
        P2PCustomInfo p2PCustomInfo = P2PCustomInfo.fromJson(event.getCustomInfo());
        if (p2PCustomInfo == null) {
            ALog.e(TAG, "handleInviteEvent:When receive invite event, the customInfo is null.");
            return;
        }

        // Added before the busy check, so a rejected busy invite's callId also enters
        // callEndFlagSet.
        String callId = p2PCustomInfo.getCallId();
        callEndFlagSet.add(callId);

        eventParam.callId = callId;
        userActionData.reset().callId(callId).isCaller(false)
                .accId(recorder.currentUserAccId()).eventType("receiveInvite");
        EventReporter.reportUserAction(userActionData);

        if (recorder.currentState.getStatus() != 0
                || NEGroupCall.instance().currentGroupCallInfo() != null) {
            ALog.i(TAG, "user is busy status =  " + recorder.currentState.getStatus());
            SignalHelper.reject(new InviteParamBuilder(event.getChannelBaseInfo().getChannelId(), event.getFromAccountId(), event.getRequestId())
                    .offlineEnabled(true)
                    .customInfo(P2PCustomInfo.instance().globalExtra(p2PCustomInfo.getGlobalExtra()).hangupReasonCode(3).toJson()), null);
            userActionData.eventType("hangup");
            EventReporter.reportUserAction(userActionData);
            return;
        }

        // 音视频通话接收延迟打点
        costTimeData.reset();
        costTimeData.callId(callId).isCaller(false).accId(recorder.currentUserAccId())
                .signalTimestamp().waitTimeStart()
                .channelType(event.getChannelBaseInfo().getType());

        //当前用户是被叫
        recorder.currentState.onInvited();
        rtcCallExtension.doReceiveCallAction();

        // All call identity comes from the event: callId and the RTC channel name from custom
        // info, and the IM ids and type from the channel base info.
        recorder.callId = p2PCustomInfo.getCallId();
        recorder.isCaller = false;
        recorder.otherUser.accId = event.getFromAccountId();
        recorder.imInfo.channelId = event.getChannelBaseInfo().getChannelId();
        recorder.imInfo.channelName = event.getChannelBaseInfo().getChannelName();
        recorder.imInfo.requestId = event.getRequestId();
        recorder.imInfo.channelType = event.getChannelBaseInfo().getType();
        recorder.imInfo.globalExtraCopy = p2PCustomInfo.getGlobalExtra();
        recorder.imInfo.extraInfo = p2PCustomInfo.getExtraInfo();
        recorder.rtcInfo.channelName = p2PCustomInfo.getChannelName();

        // Modes 1 and 2 prepare RTC as soon as the invite arrives. Mode 3 waits until accept
        // succeeds (see doActionAfterAccept).
        int initRtcMode = recorder.configInfo.initRtcMode;
        if (initRtcMode == 1
                || initRtcMode == 2) {
            // join channel phase 1, when receive
            preJoinRtc();
        }

        // join signal when invite receive
        final boolean enableAutoJoinWhenCalled = recorder.configInfo.enableAutoJoinWhenCalled;
        ALog.i(TAG, "handle valid invitation with support switch is " + enableAutoJoinWhenCalled);
        // With auto-join on, the IM channel is joined first, and the timer and onReceiveInvited
        // wait for the join result. That result is only used while status is still 2, and fullInfo
        // is stored only if the result's callId is still current. The result data is stored even
        // when the join failed.
        if (enableAutoJoinWhenCalled) {
            SignalHelper.join(recorder, new P2PResultObserver<CommonResult<ChannelFullInfo>>(recorder.callId) {
                @Override
                public void onResult(String callId, CommonResult<ChannelFullInfo> result) {
                    int currentState = recorder.currentState.getStatus();
                    if (currentState == 2) {
                        ALog.i(TAG, "join im channel result is " + result + ", callId is " + callId);

                        if (TextUtils.equals(callId, recorder.callId)) {
                            recorder.imInfo.fullInfo = result.data;
                        }

                        startCount(callId);
                        delegateMgr.onReceiveInvited(TypeConvertor.toInviteInfo(recorder));
                    } else {
                        ALog.e(TAG, "join result was fetched with wrong state " + currentState);
                    }
                }
            });
        } else {
            // Without auto-join, the countdown and the delegate notice happen at once, and accept
            // later has to use joinAndAccept.
            startCount(recorder.callId);
            delegateMgr.onReceiveInvited(TypeConvertor.toInviteInfo(recorder));
        }
    }

    // end region

    //region rtc backend handle

    private void handleUserJoined(long rtcUid) {
        // RTC reports only an rtcUid. handleSync resolves it to an accId through
        // SyncJoinEventDispatcher before onRtcUserJoined runs.
        SyncJoinEventDispatcher.handleSync(recorder, rtcUid, accId -> onRtcUserJoined(rtcUid, accId));
    }

    /**
     * The remote user joining RTC is what connects the call on both sides: the invite timeout is
     * cancelled, status becomes dialog, and delegates get onCallConnected. It is ignored while
     * idle.
     */
    private void onRtcUserJoined(long rtcUid, String accId) {
        ALog.i(TAG, new ParameterMap("handleUserJoined").append("uid", rtcUid).append("accId", accId).toValue());
        int currentStatus = recorder.currentState.getStatus();
        if (currentStatus == 0) {
            ALog.e(TAG, new ParameterMap("handleUserJoined").append("currentState", currentStatus).toValue());
            return;
        }
        timer.cancel();
        ALog.i(TAG, "countdown cancel when user was joined.");
        recorder.currentState.dialog();
        ALog.i(TAG, "onUserJoined set status dialog");
        ALog.i(TAG, new ParameterMap("onUserJoined").append("uid", rtcUid).append("accId", accId).toValue());
        delegateMgr.onCallConnected(TypeConvertor.toNECallInfo(recorder));
    }

    /**
     * Every first video frame ends the video timing and reports. Timing data is reset only once
     * canReport says it is complete, so the audio path can still add its part.
     */
    private void handleFirstVideoFrameDecoded(long rtcUid) {
        ALog.i(TAG, new ParameterMap("onFirstVideoFrameDecoded").append("rtcUid", rtcUid).toValue());

        costTimeData.rtcVideoTimeEnd();
        EventReporter.reportCostTime(costTimeData);
        if (costTimeData.canReport()) {
            costTimeData.reset();
        }
    }

    /**
     * Same as the video path: the timing data is reset only once both timings are in.
     */
    private void handleRtcFirstAudioFrameDecoded(long rtcUid) {
        ALog.i(TAG, new ParameterMap("onFirstAudioFrameDecoded").append("rtcUid", rtcUid).toValue());

        costTimeData.rtcAudioTimeEnd();
        EventReporter.reportCostTime(costTimeData);
        if (costTimeData.canReport()) {
            costTimeData.reset();
        }
    }

    private void handleUserLeave(long rtcUid, int reason) {
        SyncJoinEventDispatcher.handleSync(recorder, rtcUid, accId -> onRtcUserLeft(rtcUid, reason, accId));
    }

    /**
     * Only a user leaving while status is 3 ends the call. A reason of 0 is notified as 20 and any
     * other reason as 19, with reason code 0 sent on; for example, reason 1 gives notify code 19.
     */
    private void onRtcUserLeft(long rtcUid, int reason, String accId) {
        ALog.i(TAG, new ParameterMap("onUserLeave").append("uid", rtcUid).append("accId", accId)
                .append("reason", reason).toValue());
        int currentStatus = recorder.currentState.getStatus();
        if (currentStatus != 3) {
            ALog.e(TAG, new ParameterMap("handleUserLeave").append("currentState", currentStatus).toValue());
            return;
        }
        terminal(recorder.callId, 0, reason == 0 ? 20 : 19,
                "user " + rtcUid + " leave rtc channel with reason " + reason);
    }

    /**
     * Only logs; state reset after leaving happens in terminal through resetState.
     */
    private void handleLeaveChannel(int reason) {
        ALog.i(TAG, "onLeaveChannel set status idle when onLeaveChannel and reason is " + reason);
    }

    /**
     * Records the RTC channel id and timing even when idle. A nonzero join result ends the call
     * with code 5. On success, a missing accId for the local rtcUid is only logged.
     */
    private void handleJoinChannel(int result, long rtcChannelId, long elapsed) {
        ALog.i(TAG, "onJoinChannel result = " + result +
                " rtcChannelId = " + rtcChannelId + " time =" + elapsed);
        recorder.rtcInfo.channelId = rtcChannelId;

        costTimeData.rtcJoinTimeEnd().userActionTimeEnd().rtcVideoTimeStart().rtcAudioTimeStart()
                .rtcUid(recorder.currentUserRtcUid()).cid(rtcChannelId);

        if (recorder.currentState.getStatus() == 0) {
            ALog.w(TAG, "onJoinChannel on state idle.");
            return;
        }

        if (result != 0) {
            terminal(recorder.callId, 5,
                    5, "join rtc failed with rtc code " + result);
            return;
        } else {
            String accountId = recorder.getAccId(recorder.currentUserRtcUid(), true);
            if (accountId == null) {
                ALog.e(TAG, "onJoinChannel accId is null.");
            }
        }
        // 埋点
        userActionData.reset()
                .callId(eventParam.callId).uid(recorder.currentUserRtcUid()).cid(rtcChannelId)
                .accId(recorder.currentUserAccId()).isCaller(recorder.isCaller)
                .eventType("joinRtcResult");
        EventReporter.reportUserAction(userActionData);
    }

    /**
     * A local RTC disconnect always ends the call with code 10, with no state check.
     */
    private void handleDisconnected(int reason) {
        ALog.i(TAG, new ParameterMap("onDisconnect").append("reason", reason).toValue());

        terminal(recorder.callId, 10, 10,
                "local rtc disconnected with reason code " + reason);
    }

    /**
     * Ignored while idle; otherwise the call ends with code 4.
     */
    private void handleSdkInitFailed() {
        if (recorder.currentState.getStatus() != 0) {
            terminal(recorder.callId, 4, 4,
                    "init rtc error.");
        }
    }

    //end region

    //region logic

    private void handleSwitchCallTypeResult(ChannelType newType, int state) {
        // Shared by local and remote switch paths. Only state 2 commits: it sets the recorder's
        // channel type and turns local video off for AUDIO or on for VIDEO. Every state, including
        // 1, is passed to delegates through onCallTypeChange.
        ALog.i(TAG, new ParameterMap("handleSwitchCallTypeResult").append("type", newType)
                .append("state", state).toValue());

        if (state == 2) {
            recorder.imInfo.channelType = newType;
            if (newType.getValue() == ChannelType.AUDIO.getValue()) {
                rtcCallExtension.enableLocalVideo(false);
            } else if (newType.getValue() == ChannelType.VIDEO.getValue()) {
                rtcCallExtension.enableLocalVideo(true);
            }
        }
        NECallTypeChangeInfo changeInfo = new NECallTypeChangeInfo(newType.getValue(), state);

        delegateMgr.onCallTypeChange(changeInfo);
    }

    /**
     * Prepares the extension and stops it from fetching channel info itself, and stores its
     * request parameter in the recorder to go with the signalling. joinRtc turns fetching back on
     * when signalling returned no channel response.
     */
    private void preJoinRtc() {
        ALog.i(TAG, "preJoinRtc");
        rtcCallExtension.beforeJoinChannel();
        rtcCallExtension.configGetChannelDisable(true);
        recorder.rtcInfo.requestForChannelInfo = rtcCallExtension.getChannelRequestParam();
    }

    /**
     * Joins the RTC channel with the token, channel name and local rtcUid from the recorder. A
     * local rtcUid of 0 ends the call with code 9 before any RTC work.
     */
    private void joinRtc() {
        // if uid equal 0. the result will wrong.
        if (recorder.currentUserRtcUid() == 0) {
            ALog.i(TAG, "joinRtc: failed, code is 130001");
            terminal(recorder.callId, 9, 9, "joinRtc: failed, code is 130001");
            return;
        }

        String channelInfoRes = recorder.rtcInfo.responseForChannelInfo;
        String token = recorder.rtcInfo.token;
        String callId = recorder.callId;
        String channelName = recorder.rtcInfo.channelName;
        long rtcUid = recorder.currentUserRtcUid();

        // The token is masked in the log whenever it is non-empty; an empty token is logged as it
        // is.
        ALog.i(TAG, new ParameterMap("joinRtc")
                .append("token", TextUtils.isEmpty(token) ? token : "******")
                .append("rtcUid", rtcUid)
                .append("callId", callId)
                .append("channelName", channelName)
                .toValue());

        // Only an excerpt of the channel response is logged, through InfoFilterUtils.subInfo.
        ALog.i(TAG, new ParameterMap("joinRtc")
                .append("channelInfoRes", InfoFilterUtils.subInfo(channelInfoRes, 0.1))
                .toValue());

        // No pre-fetched response means the extension must fetch channel info itself, so fetching
        // is re-enabled and custom user data is attached. A response from signalling is handed
        // over directly.
        if (TextUtils.isEmpty(channelInfoRes)) {
            rtcCallExtension.configGetChannelDisable(false);

            // config CustomUserData here
            rtcCallExtension.configCustomUserData(P2PCustomInfo.instance().caller(true)
                    .accId(recorder.currentUserAccId()).toJson());
        } else {
            // with pre request
            rtcCallExtension.setChannelResponseInfo(channelInfoRes);
        }

        // apply the call type
        if (recorder.channelType() == ChannelType.AUDIO) {
            rtcCallExtension.enableLocalVideo(false);
        } else if (recorder.channelType() == ChannelType.VIDEO) {
            rtcCallExtension.enableLocalVideo(true);
        }
        costTimeData.rtcJoinTimeStart();

        // afterJoinChannel runs whatever the join result is. A nonzero code ends the call with
        // code 5.
        int rtcResultCode = rtcCallExtension.toJoinChannel(token, recorder.rtcInfo.channelName, recorder.currentUserRtcUid());
        rtcCallExtension.afterJoinChannel();

        if (rtcResultCode != 0) {
            terminal(recorder.callId, 5, 5
                    , "joinRtc:join rtc channel failed and rtc code is " + rtcResultCode);
        }
        ALog.i(TAG, new ParameterMap("joinRtcResult")
                .append("resultCode", rtcResultCode)
                .toValue());
    }

    /**
     * Saves the recorder snapshot, options, custom info and signal type, so the same end signal
     * can be resent after re-login.
     */
    private void recordToTerminalInfo(P2PInfoRecorder recorder, TerminalOptions options, String signalExtraInfo, SignallingEventType eventType) {
        ToTerminalCall terminalInfo = new ToTerminalCall(recorder, options, signalExtraInfo, eventType);

        toBeClosedChannelQueue.offer(terminalInfo);
    }

    /**
     * Always called from terminal, even if RTC was never joined. The result code is only logged.
     */
    private void leaveRtc() {
        rtcCallExtension.beforeLeaveChannel();
        int rtcResultCode = rtcCallExtension.toLeaveChannel();
        rtcCallExtension.afterLeaveChannel();
        ALog.i(TAG, new ParameterMap("leaveRtcResult")
                .append("resultCode", rtcResultCode).toValue());
    }

    /**
     * Clears everything tied to the current call: pending sync-join events, the countdown, the
     * recorder, the duplicate-event filter and the extension's call state. It sends no signal and
     * does not leave RTC.
     */
    private void resetState() {
        ALog.i(TAG, "reset State!");
        NECallLocalActionMgr.getInstance().onLocalAction(6, 0);

        SyncJoinEventDispatcher.clear();
        timer.cancel();
        recorder.reset();
        EventFilterHelper.reset();
        rtcCallExtension.doResetCallStateAction();
    }

    /**
     * The timer is keyed by callId and uses the configured timeout. On finish, only status 1 or 2
     * counts as unanswered: the caller records a type 4 entry and the call ends with code 2.
     * onTick cancels the timer as soon as status leaves 1 and 2.
     */
    private void startCount(String callId) {
        timer.start(callId, recorder.configInfo.timeout, new NECountDownTimer.TimerNotify() {
            @Override
            public void onFinish() {
                ALog.i(TAG, "countdown finish!");
                // 埋点
                EventReporter.reportP2PEvent("timeout", eventParam);

                if (recorder.currentState.getStatus() == 1 ||
                        recorder.currentState.getStatus() == 2) {
                    userActionData.reset()
                            .callId(eventParam.callId).isCaller(recorder.isCaller).accId(recorder.currentUserAccId())
                            .eventType("hangup");
                    EventReporter.reportUserAction(userActionData);

                    if (recorder.isCaller && !TextUtils.isEmpty(recorder.otherUser.accId) && recorder.channelType() != null) {
                        notifyRecord(new NERecord(recorder.otherUser.accId, recorder.channelType().getValue(), 4));
                    }
                    terminal(recorder.callId, 2, 2, "local time out.");
                }
            }

            @Override
            public void onTick(String currentId, long currentTime) {
                if (recorder.currentState.getStatus() != 1 &&
                        recorder.currentState.getStatus() != 2) {
                    timer.cancel();
                    ALog.i(TAG, "countdown cancel tick!");
                }
            }
        });
        ALog.i(TAG, "countdown start!");
    }
    //end region logic

    //region 其他

    private void onJoinAndAcceptResult(NEResultObserver<CommonResult<NECallInfo>> callback, CommonResult<JoinAndAcceptResult> result) {
        // Result 10407 retries with a plain accept, which then uses the stored fullInfo. Otherwise
        // a successful request whose callStatus is not 200 takes that status as the result code;
        // for example, a callStatus of 404 becomes code 404 and fails the accept.
        ChannelFullInfo channelFullInfo = result.data != null ? result.data.getChannelFullInfo() : null;
        int resultCode = result.code;
        if (resultCode == 10407) {
            SignalHelper.accept(recorder, result1 -> onAcceptRetryResult(callback, result1));
        } else {
            if (result.isSuccessful() && result.data != null && result.data.getCallStatus() != 200) {
                resultCode = result.data.getCallStatus();
            }
            doActionAfterAccept(resultCode, channelFullInfo, callback);
        }
    }

    /**
     * The plain accept result has no channel data, so the fullInfo stored by the auto-join is
     * reused.
     */
    private void onAcceptResult(NEResultObserver<CommonResult<NECallInfo>> callback, CommonResult<Void> result) {
        doActionAfterAccept(result.code, recorder.imInfo.fullInfo, callback);
    }

    private void onAcceptRetryResult(NEResultObserver<CommonResult<NECallInfo>> callback, CommonResult<Void> retryResult) {
        doActionAfterAccept(retryResult.code, recorder.imInfo.fullInfo, callback);
    }

    /**
     * Finishes an accept. Codes other than 200 and 10410 end the call (notify 21) and fail the
     * callback. 10410 with a callback succeeds at once without joining RTC. Otherwise status must
     * still be 2, or the result is 150001. On success the recorder takes token, response and
     * member uids, the callback succeeds, and RTC is joined.
     */
    private void doActionAfterAccept(int resultCode, ChannelFullInfo channelFullInfo, NEResultObserver<CommonResult<NECallInfo>> callback) {
        ALog.i(TAG, new ParameterMap("acceptResult").append("code", resultCode).toValue());

        NECallLocalActionMgr.getInstance().onLocalAction(3, resultCode);
        // Overwrites the stored channel info even when the passed value is null.
        recorder.imInfo.fullInfo = channelFullInfo;

        costTimeData.acceptTimeEnd();

        // 在IM加入信令频道失败，退出呼叫，并且重置频道信息和状态
        if (resultCode != 200 && resultCode != 10410) {
            //若失败则执行挂断操作
            terminal(recorder.callId, 0, 21,
                    "accept failed: code:" + resultCode);
            notifyFailResult(callback, resultCode, "accept failed: code:" + resultCode);
            return;
        } else if (resultCode == 10410 && callback != null) {
            ALog.i(TAG, "accept success again.");
            notifySuccessResult(callback, TypeConvertor.toNECallInfo(recorder));
            return;
        }

        //异常case
        if (recorder.currentState.getStatus() != 2) {
            notifyFailResult(callback, 150001, "accept: current state is not STATE_INVITED.");
        } else {
            ALog.i(TAG, "accept success");
            rtcCallExtension.doAcceptCallAction();

            // Mode 3 prepares RTC only now, after accept.
            if (recorder.configInfo.initRtcMode == 3) {
                preJoinRtc();
            }

            // Without channel info, token and response keep their earlier values, and joinRtc
            // fetches channel info itself if the response is empty.
            if (channelFullInfo != null) {
                recorder.rtcInfo.responseForChannelInfo = channelFullInfo.getChannelBaseInfo().getNertcJoinRoomResponse();
                recorder.rtcInfo.token = channelFullInfo.getChannelBaseInfo().getNertcToken();
                recorder.batchUpdateRtcUid(channelFullInfo.getMembers());
            }
            // 埋点
            userActionData
                    .callId(recorder.getCallId()).isCaller(false).accId(recorder.currentUserAccId())
                    .eventType("acceptSuccess");
            EventReporter.reportUserAction(userActionData);
            notifySuccessResult(callback, TypeConvertor.toNECallInfo(recorder));
            //accept成功后进房间
            joinRtc();
        }
    }


    /**
     * Caller-side end. After a received reject (fromSignalType 2), close is sent instead. While
     * the call request has not yet returned an IM channel id, the cancel is stored in
     * toBeCancelledInfo for onCallResult. Otherwise cancel is sent, and onCancelResult follows it
     * with close.
     */
    private void doSignalCancelAction(P2PInfoRecorder localRecorder, TerminalOptions options, String customInfoJson) {
        // the invite was already answered by a reject, close instead of cancel.
        if (options.fromSignalType == 2) {
            doSignalCloseAction(localRecorder, options, customInfoJson);
            return;
        }
        if (TextUtils.isEmpty(localRecorder.imChannelId())) {
            toBeCancelledInfo = new ToBeCancelledInfo(localRecorder.callId, localRecorder.imInfo.requestId,
                    localRecorder.otherUser.accId, localRecorder.channelType(),
                    P2PCustomInfo.instance()
                            .globalExtra(localRecorder.imInfo.globalExtraCopy)
                            .hangupReasonCode(options.reasonCode)
                            .extraInfo(options.extraInfo).toJson());
        } else {
            SignalHelper.cancel(localRecorder, options.reasonCode, options.extraInfo,
                    result -> onCancelResult(localRecorder, options, customInfoJson, result));
        }
    }

    /**
     * Sends close, and onCloseResult queues it on failure. Nothing is sent when the end was itself
     * caused by a received close.
     */
    private void doSignalCloseAction(P2PInfoRecorder localRecorder, TerminalOptions options, String customInfoJson) {
        // request from signal close again, no need use other signal to replace it.
        if (options.fromSignalType == 3) {
            return;
        }
        SignalHelper.close(localRecorder, customInfoJson, result -> onCloseResult(localRecorder, options, customInfoJson, result));
    }


    /**
     * Callee-side end. After a received cancel (fromSignalType 1), the invite is gone, so close is
     * sent instead of reject.
     */
    private void doSignalRejectAction(P2PInfoRecorder recorder, TerminalOptions options, String customInfoJson) {
        if (options.fromSignalType == 1) {
            doSignalCloseAction(recorder, options, customInfoJson);
            return;
        }
        SignalHelper.reject(recorder, options.reasonCode, options.extraInfo,
                result -> onRejectResult(recorder, options, customInfoJson, result));
    }


    /**
     * Logs before the null check, so results meant for null callbacks still show in the log.
     */
    private <T> void notifyResult(NEResultObserver<CommonResult<T>> callback, CommonResult<T> result) {
        ALog.i(TAG, new ParameterMap("notifyResult").append("observer", callback).append("result", result).toValue());
        if (callback == null) return;
        callback.onResult(result);
    }

    /**
     * Success always uses code 0 and message "success".
     */
    private <T> void notifySuccessResult(NEResultObserver<CommonResult<T>> observer, T data) {
        notifyResult(observer, new CommonResult<>(0, "success", null, data));
    }

    /**
     * Builds the result with the given code and message, then converts it through toCallResult
     * before delivery.
     */
    private <T> void notifyFailResult(NEResultObserver<CommonResult<T>> callback, int resultCode, String msg) {
        CommonResult<T> result = new CommonResult<>(resultCode, msg);
        notifyResult(callback, result.toCallResult());
    }

    /**
     * Result of the outgoing IM invite. A code other than 200, or no data, ends the call with code
     * 7 and fails the callback. A hangup stored while the request was pending is now cancelled on
     * the new channel and recorded as type 2. The callback is not called on that path. Otherwise
     * the recorder takes channel, token and member info, the countdown starts, and RTC may be
     * joined.
     */
    private void onCallResult(
            final String callId, final NEResultObserver<CommonResult<NECallInfo>> callback, CommonResult<CallExResult> result) {
        // 延迟打点
        costTimeData.callInviteTimeEnd().callTimeEnd();
        CallExResult callResult = result.data;
        int code = result.code;
        ALog.i(TAG, new ParameterMap("callResult").append("code", code).toValue());

        NECallLocalActionMgr.getInstance().onLocalAction(1, code);
        if (code != 200 || callResult == null) {
            if (callResult == null) {
                ALog.e(TAG, new ParameterMap("callResult").append("result", null).toValue());
            }
            terminal(callId, 7, 7,
                    "signal call failed, with im code " + code);
            notifyFailResult(callback, code, "signal call failed, with code:" + code);
            return;
        }

        // Matching on the captured callId ensures only the cancel stored for this exact call is
        // sent.
        if (toBeCancelledInfo != null && TextUtils.equals(callId, toBeCancelledInfo.callId)) {
            InviteParamBuilder dataBuilder = new InviteParamBuilder(callResult.getChannelFullInfo().getChannelId(), toBeCancelledInfo.otherUserAccId, toBeCancelledInfo.requestId)
                    .offlineEnabled(true)
                    .customInfo(toBeCancelledInfo.extraInfo);
            SignalHelper.cancel(dataBuilder, null);
            notifyRecord(new NERecord(toBeCancelledInfo.otherUserAccId,
                    toBeCancelledInfo.channelType.getValue(), 2));
            toBeCancelledInfo = null;
            return;
        }

        // The call already ended locally in some other way, so the channel info is not stored.
        if (recorder.currentState.getStatus() == 0) {
            ALog.e(TAG, "callResult error state:IDLE, channelId is " + callResult.getChannelFullInfo().getChannelId());
            return;
        }

        recorder.imInfo.fullInfo = callResult.getChannelFullInfo();
        recorder.imInfo.channelId = callResult.getChannelFullInfo().getChannelId();
        recorder.imInfo.channelName = callResult.getChannelFullInfo().getChannelName();
        recorder.rtcInfo.token = callResult.getChannelFullInfo().getChannelBaseInfo().getNertcToken();
        recorder.rtcInfo.responseForChannelInfo = callResult.getChannelFullInfo().getChannelBaseInfo().getNertcJoinRoomResponse();
        recorder.batchUpdateRtcUid(callResult.getChannelFullInfo().getMembers());
        //等待反馈 开启超时机制
        startCount(recorder.callId);
        // 埋点
        userActionData.reset()
                .callId(eventParam.callId).accId(recorder.currentUserAccId()).isCaller(recorder.isCaller)
                .eventType("inviteSuccess");
        EventReporter.reportUserAction(userActionData);

        notifySuccessResult(callback, TypeConvertor.toNECallInfo(recorder));
        // When joinRtcWhenCall is false, RTC is joined later in handleAcceptEvent.
        ALog.i(TAG, new ParameterMap("call").append("isJoinRtcWhenCall", rtcCallExtension.isJoinRtcWhenCall()).toValue());

        if (rtcCallExtension.isJoinRtcWhenCall()) {
            // IM邀请成功后进房间
            joinRtc();
        }
    }


    /**
     * A failed close is queued for resend. Only a hangup (notify type 2) whose close returned 200
     * sends onCallEnd with code 15.
     */
    private void onCloseResult(P2PInfoRecorder localRecorder, TerminalOptions options, String customInfoJson, CommonResult<Void> result) {
        if (!result.isSuccessful()) {
            recordToTerminalInfo(localRecorder, options, customInfoJson, SignallingEventType.CLOSE);
        }

        if (options.terminalNotifyType == 2
                && result.code == 200) {
            notifyCallEnd(localRecorder.callId, 15, null, options.extraInfo);
        }
    }

    /**
     * A failed reject is queued. A hangup whose reject returned 200 notifies code 13. Results
     * other than 200 and 10409 also send close, so the channel is closed even when the reject did
     * not go through.
     */
    private void onRejectResult(P2PInfoRecorder localRecorder, TerminalOptions options, String customInfoJson, CommonResult<Void> result) {
        if (!result.isSuccessful()) {
            recordToTerminalInfo(localRecorder, options, customInfoJson, SignallingEventType.REJECT);
        }
        if (options.terminalNotifyType == 2
                && result.code == 200) {
            notifyCallEnd(localRecorder.callId, 13, null, options.extraInfo);
        }

        // if reject event send with offline status and this sdk client is offline. close signal client when failed.
        if (result.code != 200 && result.code != 10409) {
            doSignalCloseAction(localRecorder, options, customInfoJson);
        }
    }


    /**
     * A failed cancel is queued. A hangup whose cancel returned 200 notifies code 11. needRecord,
     * set only by hangup, records a type 2 entry. Close is always sent afterwards, whatever the
     * cancel result was.
     */
    private void onCancelResult(P2PInfoRecorder localRecorder, TerminalOptions options, String customInfoJson, CommonResult<Void> result) {
        if (!result.isSuccessful()) {
            recordToTerminalInfo(localRecorder, options, customInfoJson, SignallingEventType.CANCEL_INVITE);
        }

        if (options.terminalNotifyType == 2
                && result.code == 200) {
            notifyCallEnd(localRecorder.callId, 11, null, options.extraInfo);
        }

        if (options.needRecord) {
            notifyRecord(new NERecord(localRecorder.otherUser.accId, localRecorder.channelType().getValue(), 2));
        }
        doSignalCloseAction(localRecorder, options, customInfoJson);

    }


    /**
     * terminal delivers its result at once, before any signal finishes, so the hangup callback
     * reflects the local end and not the signal outcome.
     */
    private void onHangupResult(NEResultObserver<CommonResult<Void>> callback, CommonResult<Void> result) {
        notifyResult(callback, result.toCallResult());
        NECallLocalActionMgr.getInstance().onLocalAction(5, result.code);
    }

    /**
     * The callback gets the raw control result, and only code 200 goes further. A sent request
     * (state 1) is applied locally at once when this side's confirm flag for the target type is
     * off, followed by a cid 2, state 1 control. A sent accept (state 2) is applied locally.
     */
    private void onSwitchCallTypeResult(NEResultObserver<CommonResult<Void>> callback, int state, int newCallTypeValue, ChannelType newType, CommonResult<Void> result) {
        notifyResult(callback, result.toCallResult());

        if (result.code == 200) {
            ALog.i(TAG, "switchCallType result onSuccess");
            P2PInfoRecorder.ConfigInfo configInfo = recorder.configInfo;
            boolean sw1 = configInfo.video2Audio;
            boolean sw2 = configInfo.audio2Video;
            if (state == 1) {
                if ((newCallTypeValue == ChannelType.AUDIO.getValue() && !sw1)
                        || (newType == ChannelType.VIDEO && !sw2)) {
                    handleSwitchCallTypeResult(newType, 2);
                    // switch type again for auto response accept. for compatible with old version.
                    SignalHelper.control(recorder,
                            P2PControlInfo.instance()
                                    .cid(2)
                                    .state(1)
                                    .type(newType.getValue()),
                            controlResult -> ALog.w(TAG, "Compatible with older versions. result is "
                                    + controlResult + ", type is " + newType));

                }
            } else if (state == 2) {// 直接将远端的回复作为同意的条件来更新状态属性和回调
                // Remote acceptance needs no further check, so the switch is committed right away.
                handleSwitchCallTypeResult(newType, 2);
            }
        }
    }

    //end region

    /**
     * 挂断请求
     *
     * @param options  终端执行参数
     * @param callback 结果回调
     */
    private void terminal(TerminalOptions options, final NEResultObserver<CommonResult<Void>> callback) {
        // Shared end path. It checks call identity, then status when enableStateCheck is set. It
        // clones the recorder, and status picks the signal: 1 cancel, 2 reject, 3 close, otherwise
        // none. It then leaves RTC, resets, reports success, and sends onCallEnd now only for
        // terminalNotifyType 1.
        ALog.i(TAG, new ParameterMap("terminal")
                .append("options", options).append("observer", callback).toValue());

        // checkType 2 checks against the IM channel id and 1 against the callId. Any other value
        // skips the check, because getInnerId then returns null.
        String innerId = getInnerId(options.checkType);

        // The check only fails when the engine has a non-empty id that differs. For example, a
        // hangup for an old channel id while a new call runs gets 130009.
        if (!TextUtils.isEmpty(innerId) && !TextUtils.equals(innerId, options.checkId)) {
            String errorReason = "terminal error,current innerId is " + innerId + ", handle checkId is " + options.checkId;
            ALog.e(TAG, errorReason);
            notifyFailResult(callback, 130009, errorReason);
            return;
        }

        // canOperate(2) is always evaluated but only enforced when enableStateCheck is true, as in
        // hangup.
        int currentStatus = recorder.canOperate(2);
        if (options.enableStateCheck && currentStatus != 0) {
            //正在状态切换，无法操作
            ALog.e(TAG, "hangup status error, code is " + currentStatus);
            notifyFailResult(callback, currentStatus, "operation error.");
            return;
        }

        // Signal callbacks run after resetState, so they work on this snapshot and not on the live
        // recorder.
        final P2PInfoRecorder localRecorder = recorder.cloneNew();
        String customInfo = P2PCustomInfo.instance()
                .globalExtra(recorder.imInfo.globalExtraCopy)
                .hangupReasonCode(options.reasonCode)
                .extraInfo(options.extraInfo)
                .toJson();
        if (localRecorder.currentState.getStatus() == 1) {
            doSignalCancelAction(localRecorder, options, customInfo);
        } else if (localRecorder.currentState.getStatus() == 2) {
            doSignalRejectAction(localRecorder, options, customInfo);
        } else if (localRecorder.currentState.getStatus() == 3) {
            doSignalCloseAction(localRecorder, options, customInfo);
        } else {
            if (TextUtils.isEmpty(localRecorder.imChannelId())) {
                ALog.i(TAG, "terminal with empty channelId.");
            }
        }
        // Read before resetState, which resets the recorder, so the end notice below still names
        // the ended call.
        String callId = recorder.callId;
        leaveRtc();
        resetState();
        // The callback gets success at once, whatever the signal result turns out to be.
        notifySuccessResult(callback, null);

        if (options.terminalNotifyType == 1) {
            // 通知用户结束
            notifyCallEnd(callId, options.notifyReasonCode, options.reasonMessage, options.extraInfo);
        }
    }

    /**
     * For internal ends: no state check, no record, no callback. checkType and terminalNotifyType
     * keep the builder defaults.
     */
    private void terminal(String callId, int errorCode, int notifyErrorCode, String notifyReasonMsg) {
        terminal(new TerminalOptions.Builder()
                        .checkId(callId)
                        .reasonCode(errorCode)
                        .notifyReasonCode(notifyErrorCode)
                        .reasonMessage(notifyReasonMsg)
                        .enableStateCheck(false)
                        .needRecord(false)
                        .build(),
                null);
    }

    /**
     * Like the shorter overload, but also passes extraInfo and fromSignalType. fromSignalType
     * tells the signal step which received signal caused the end, so it does not echo it back.
     */
    private void terminal(String callId, int errorCode, int notifyErrorCode, int notifyEventType, String notifyReasonMsg, String extraInfo) {
        terminal(new TerminalOptions.Builder()
                        .checkId(callId).reasonCode(errorCode).extraInfo(extraInfo)
                        .notifyReasonCode(notifyErrorCode)
                        .fromSignalType(notifyEventType)
                        .reasonMessage(notifyReasonMsg)
                        .enableStateCheck(false)
                        .needRecord(false)
                        .build(),
                null);
    }

    /**
     * Uses the current callId with no extra info, so it has to run before any reset.
     */
    private void notifyCallEnd(final int errorCode, final String message) {
        notifyCallEnd(recorder.callId, errorCode, message, null);
    }

    /**
     * At most one onCallEnd per callId. For example, if terminal notifies for call A and a later
     * onCloseResult for A tries again, the remove fails and the second notice is dropped. Ids
     * never added, including null, are never notified.
     */
    private void notifyCallEnd(String callId, final int errorCode, final String message, final String extraInfo) {
        boolean contains = callEndFlagSet.remove(callId);
        ALog.i(TAG, new ParameterMap("notifyCallEnd")
                .append("errorCode", errorCode)
                .append("message", message)
                .append("contains", contains)
                .append("callId", callId)
                .append("extraInfo", extraInfo)
                .toValue());
        if (!contains) {
            return;
        }

        NECallEndInfo callEndInfo = new NECallEndInfo(errorCode, message, extraInfo);

        delegateMgr.onCallEnd(callEndInfo);
    }

    /**
     * Null records are dropped, and nothing is sent when no provider is set.
     */
    private void notifyRecord(NERecord localRecord) {
        ALog.i(TAG, new ParameterMap("notifyRecord").append("record", localRecord).toValue());

        if (localRecord == null) {
            return;
        }

        if (recordProvider != null) {
            recordProvider.onRecordSend(localRecord);
        }
    }

    /**
     * Picks which current id terminal compares with options.checkId: 2 means the IM channel id, 1
     * means the callId, and anything else returns null, which turns the check off.
     */
    private String getInnerId(int checkType) {
        if (checkType == 2) {
            return recorder.imChannelId();
        } else if (checkType == 1) {
            return recorder.callId;
        } else {
            return null;
        }
    }
}
