/*
 * Runs a video call through the NetEase AVChat SDK and reports each outcome to VideoChatObserver.
 * init stores the VideoChatBean, creates an AVChatController once and registers six listeners.
 * call, accept, initPreview, switchCamera and hangUp then delegate to that controller, and release
 * unregisters the listeners and clears the shared state. The listeners turn SDK events into
 * observer notifications: callee acks, remote hangups, channel state, timeouts, local phone calls
 * and acks from other devices. videoChatBean.isCallOut and isCallEstablished decide which
 * notification applies. Calls must come after init and before release, because most methods return
 * early once avChatController is null.
 */
package com.netease.nim.avchatkit.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nim.avchatkit.controll.AVChatController;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.module.AVChatControllerCallback;
import com.netease.nim.avchatkit.module.AVChatTimeoutObserver;
import com.netease.nim.avchatkit.module.SimpleAVChatStateObserver;
import com.netease.nim.avchatkit.receiver.PhoneCallStateObserver;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;

public class VideoChatHelper {
    /**
     * The instance is created lazily on first use; getInstance is synchronized so that two threads
     * cannot both build one.
     */
    private static VideoChatHelper helper;
    private AVChatController avChatController;
    private final String TAG = "VideoChat";
    private VideoChatBean videoChatBean;

    /**
     * Only onCallEstablished sets this, and release resets it. callHangupObserver uses it to tell
     * a remote hangup during a call from one that happens before the call connects.
     */
    private boolean isCallEstablished = false;

    private VideoChatHelper() {
    }

    public static synchronized VideoChatHelper getInstance() {
        if (helper == null) {
            helper = new VideoChatHelper();
        }
        return helper;
    }

    //初始化视频组件
    public void init(VideoChatBean videoChatBean, Context context) {
        LogUtil.e(TAG, "VideoChatHelper init");
        this.videoChatBean = videoChatBean;
        // The controller is built only on the first init after creation or release. A second init
        // without release keeps the old controller and its AVChatData, so the new bean's
        // AVChatData is not used.
        if (avChatController == null) {
            avChatController = new AVChatController(context, videoChatBean.getAvChatData());
        }
        // This runs after the bean is stored because the timeout registration reads
        // videoChatBean.isCallOut.
        registerObserverable(true);
    }

    //释放视频组件
    public void release() {
        LogUtil.e(TAG, "VideoChatHelper release");
        // Listeners are unregistered while videoChatBean is still set, so the timeout listener is
        // removed with the same isCallOut flag it was registered with.
        registerObserverable(false);
        // Restores the preview toggle to its starting value so that switchPreview behaves the same
        // on the next call.
        isLocalSmall = true;
        avChatController = null;
        videoChatBean = null;
        isCallEstablished = false;
    }

    //设置来电的AVChatData
    public void setIncomingAVChatData(AVChatData incomingAVChatData) {
        // Before init or after release this is silently ignored.
        if (avChatController != null) {
            avChatController.setAvChatData(incomingAVChatData);
        }
    }

    //呼叫
    public void call(String name, String headImg) {
        if (avChatController == null) {
            LogUtil.e(TAG, "must init before call");
            return;
        }
        // Places a video call through the controller. On success, the returned AVChatData replaces
        // the controller's copy so that later ack and hangup events can be matched by chat id.
        avChatController.doCalling(name, AVChatType.VIDEO, headImg, new AVChatControllerCallback<AVChatData>() {
            @Override
            public void onFailed(int code, String desc) {
                VideoChatObserver.getInstance().outGoing(false, code);
                LogUtil.e(TAG, "doCalling onFailed:" + code + desc);
            }

            @Override
            public void onSuccess(AVChatData data) {
                avChatController.setAvChatData(data);
                // Here and in the other callbacks, -1 is passed as the code on success.
                VideoChatObserver.getInstance().outGoing(true, -1);
            }
        });
    }

    //提前初始化视频通道
    public void initPreview() {
        if (avChatController == null) {
            LogUtil.e(TAG, "must init avChatController before initPreview");
            return;
        }
        avChatController.initPreview(AVChatType.VIDEO);
    }

    //接听来电
    public void accept() {
        if (avChatController == null) {
            LogUtil.e(TAG, "must init before accept");
            return;
        }
        avChatController.receive(AVChatType.VIDEO, new AVChatControllerCallback<Void>() {

            @Override
            public void onFailed(int code, String desc) {
                LogUtil.e("TAG", "接听来电失败:" + code);
                VideoChatObserver.getInstance().inComingAccept(false, code);
            }

            @Override
            public void onSuccess(Void data) {
                LogUtil.e(TAG, "接听来电成功");
                VideoChatObserver.getInstance().inComingAccept(true, -1);
            }
        });
    }

    //挂断
    public synchronized void hangUp(final int type, final boolean active) {
        // With no controller nothing is hung up, yet inComingReject(true, -1) is still reported
        // for every type.
        if (avChatController == null) {
            LogUtil.e(TAG, "must init before hangUp");
            VideoChatObserver.getInstance().inComingReject(true, -1);
            return;
        }
        LogUtil.e(TAG, "VideoChatHelper do hangUp");
        // Read now, because release may clear the bean before the callback arrives.
        final boolean callOut = videoChatBean.isCallOut();
        // The type value selects the notification in each callback. 20 goes to outGoingCancel or
        // incomingCancelTimeout depending on callOut, 5 goes to inComingReject and 2 goes to
        // callingHangup. Any other value, such as 6 from the local-phone listener, is only logged.
        avChatController.hangUp(type, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.e(TAG, "hangUp Success");
                if (type == 20) {
                    //主动呼叫 未接通 自己挂断的
                    if (callOut) {
                        LogUtil.e(TAG, "主动呼叫 未接通 自己挂断的");
                        VideoChatObserver.getInstance().outGoingCancel(true, -1);
                    } else {
                        LogUtil.e(TAG, "来电超时 未接通 自己挂断的");
                        VideoChatObserver.getInstance().incomingCancelTimeout(true, -1);
                    }
                } else if (type == 5) {
                    VideoChatObserver.getInstance().inComingReject(true, -1);
                } else if (type == 2) {
                    VideoChatObserver.getInstance().callingHangup(true, -1);
                }
            }

            @Override
            public void onFailed(int code) {
                LogUtil.e(TAG, "hangup onFailed：" + code);
                if (type == 20) {
                    //主动呼叫 未接通 自己挂断的
                    if (callOut) {
                        VideoChatObserver.getInstance().outGoingCancel(false, code);
                    } else {
                        LogUtil.e(TAG, "来电超时 未接通 自己挂断的");
                        VideoChatObserver.getInstance().incomingCancelTimeout(false, code);
                    }
                } else if (type == 5) {
                    VideoChatObserver.getInstance().inComingReject(false, code);
                } else if (type == 2) {
                    VideoChatObserver.getInstance().callingHangup(false, code);
                }
            }

            // An exception is reported with the same routing as onFailed, but with the fixed code
            // 400.
            @Override
            public void onException(Throwable throwable) {
                LogUtil.e(TAG, "hangup onException：" + throwable);
                if (type == 20) {
                    //主动呼叫 未接通 自己挂断的
                    if (callOut) {
                        VideoChatObserver.getInstance().outGoingCancel(false, 400);
                    } else {
                        LogUtil.e(TAG, "来电超时 未接通 自己挂断的");
                        VideoChatObserver.getInstance().incomingCancelTimeout(false, 400);
                    }
                } else if (type == 5) {
                    VideoChatObserver.getInstance().inComingReject(false, 400);
                } else if (type == 2) {
                    VideoChatObserver.getInstance().callingHangup(false, 400);
                }
            }
        });
    }

    //切换摄像头
    public void switchCamera() {
        if (avChatController == null) {
            LogUtil.e(TAG, "must init before switchCamera");
            return;
        }
        avChatController.switchCamera();
    }

    /**
     * 通话时间到了，没有用户进入
     */
    public Observer<Integer> timeoutObserver = (Observer<Integer>) bye -> {
        LogUtil.e(TAG, "timeoutObserver:" + bye);
        hangUp(20, false);
    };

    //被叫方应答回调
    public Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            // After release the controller is null, and any callee ack is then reported as
            // outGoingReject without looking at its event.
            if (avChatController == null) {
                VideoChatObserver.getInstance().outGoingReject();
                return;
            }
            AVChatData avChatData = avChatController.getAvChatData();
            // Events whose chat id differs from the current AVChatData are ignored, and so are
            // event types other than reject, busy and agree.
            if (avChatData != null && avChatData.getChatId() == ackInfo.getChatId()) {
                if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                    LogUtil.e(TAG, "主动呼叫 未接通 对方挂断 CALLEE_ACK_REJECT");
                    VideoChatObserver.getInstance().outGoingReject();
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                    LogUtil.e(TAG, "主动呼叫 对方挂断 忙碌中");
                    VideoChatObserver.getInstance().outGoingBusy();
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                    LogUtil.e(TAG, "主动呼叫 未接通 对方同意接听 CALLEE_ACK_AGREE");
                    VideoChatObserver.getInstance().outGoingAccept();
                    //成功接通
                    AVChatSoundPlayer.instance().stop();
                    // This sets the controller's own established flag; this helper's
                    // isCallEstablished is set only later, by onCallEstablished.
                    avChatController.isCallEstablish.set(true);
                }
            }
        }
    };

    //电话挂断
    public Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            // With no controller, every hangup event is reported as incomingCancelByOther.
            if (avChatController == null) {
                VideoChatObserver.getInstance().incomingCancelByOther();
                return;
            }
            AVChatData avChatData = avChatController.getAvChatData();
            Log.e(TAG, "callHangupObserver 通话过程中，收到对方挂断电话" + isCallEstablished);
            Log.e(TAG, "avChatData.getChatId():" + (avChatData != null ? avChatData.getChatId() : null));
            Log.e(TAG, "avChatHangUpInfo.getChatId():" + avChatHangUpInfo.getChatId());
            if (avChatData != null && avChatData.getChatId() == avChatHangUpInfo.getChatId()) {
                LogUtil.e(TAG, "callHangupObserver");
                // The controller handles the remote hangup with type 2 before the observer is told
                // which of the four cases applied.
                avChatController.onHangUp(2);
                //以下状态为对方挂断电话
                if (videoChatBean.isCallOut()) {
                    if (isCallEstablished) {
                        //主动呼叫 通话中 对方挂断
                        VideoChatObserver.getInstance().callingHangupByOther();
                    } else {
                        //主动呼叫 未接通 对方挂断
                        VideoChatObserver.getInstance().outGoingReject();
                    }
                } else {
                    if (isCallEstablished) {
                        //来电 通话中 对方挂断
                        VideoChatObserver.getInstance().callingHangupByOther();
                    } else {
                        //来电 未接通 对方挂断
                        VideoChatObserver.getInstance().inComingReject(true, 0);
                    }
                }
            }
        }
    };

    //通话过程状态监听
    private SimpleAVChatStateObserver avchatStateObserver = new SimpleAVChatStateObserver() {

        @Override
        public void onAVRecordingCompletion(String account, String filePath) {

        }

        @Override
        public void onAudioRecordingCompletion(String filePath) {

        }

        // Both frame filters return true for every frame without touching it.
        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
            return true;
        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean recordOnly) {
            return true;
        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {
        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {
            LogUtil.d(TAG, "audioFile -> " + audioFile + " videoFile -> " + videoFile);
        }

        @Override
        public void onUserJoined(String account) {
            // 对方加入会话
            LogUtil.d(TAG, "onUserJoin -> " + account);
            VideoChatObserver.getInstance().callingUserJoin();
        }

        @Override
        public void onUserLeave(String account, int event) {
            LogUtil.d(TAG, "onUserLeave -> " + account);
            //关闭音视频通话
            hangUp(2, false);
        }

        @Override
        public void onCallEstablished() {
            LogUtil.d(TAG, "onCallEstablished");
            //取消通话超时监听
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, !videoChatBean.isCallOut());
            //通知连接成功
            VideoChatObserver.getInstance().callingCallEstablish();
            // From here on, a remote hangup is reported as callingHangupByOther rather than as a
            // reject.
            isCallEstablished = true;
        }

    };

    //设置observer
    private void registerObserverable(boolean register) {
        //被叫方应答
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        //电话挂断
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        //通话过程状态监听
        AVChatManager.getInstance().observeAVChatState(avchatStateObserver, register);
        //设置通话超时监听
        if (videoChatBean != null) {
            // The third argument is true for an incoming call, and it is also true when no bean is
            // stored.
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, register, !videoChatBean.isCallOut());
        } else {
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, register, true);
        }
        //本地来电时自动挂断
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register);
        //其他端对来电的应答
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register);

    }

    //其他端已处理来电
    public Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {
        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {
            LogUtil.e(TAG, "ackInfo");
            // Only an incoming call is reported as handled by another device; for an outgoing
            // call, or after release, the ack is only logged.
            if (videoChatBean != null && !videoChatBean.isCallOut()) {
                VideoChatObserver.getInstance().incomingHandleByOther();
            }
        }
    };

    //电话状态 监听来电
    public Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer state) {
            // Every state reported by PhoneCallStateObserver hangs up with type 6, which hangUp's
            // callbacks only log.
            hangUp(6, false);
        }
    };

    //本地画面是否为小窗
    private boolean isLocalSmall = true;

    public void switchPreview(AVChatSurfaceViewRenderer normal, AVChatSurfaceViewRenderer small, View... views) {
        isLocalSmall = !isLocalSmall;
        // When the flag is true, local video goes to normal and remote video to small, with the
        // extra views hidden. When it is false, the renderers swap and the views are shown.
        if (isLocalSmall) {
            for (View view : views) {
                view.setVisibility(View.GONE);
            }
            // Both streams are detached by passing null before they are reattached to the swapped
            // renderers.
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
            // This needs init to have stored a bean with otherAccount set, because the remote
            // render is keyed by that account.
            AVChatManager.getInstance().setupRemoteVideoRender(videoChatBean.getOtherAccount(), null, false, 0);
            AVChatManager.getInstance().setupLocalVideoRender(normal, false, 2);
            AVChatManager.getInstance().setupRemoteVideoRender(videoChatBean.getOtherAccount(), small, false, 2);

        } else {
            for (View view : views) {
                view.setVisibility(View.VISIBLE);
            }
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
            AVChatManager.getInstance().setupRemoteVideoRender(videoChatBean.getOtherAccount(), null, false, 0);
            AVChatManager.getInstance().setupLocalVideoRender(small, false, 2);
            AVChatManager.getInstance().setupRemoteVideoRender(videoChatBean.getOtherAccount(), normal, false, 2);
        }
    }
}
