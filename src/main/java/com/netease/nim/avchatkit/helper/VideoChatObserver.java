/*
 * Relays video-call state events from wherever they are detected to at most one listener per call
 * phase: outgoing, in-call and incoming. Code gets the shared instance through getInstance and
 * registers a listener with the subscribe overload that matches its interface. The event methods
 * then forward each event, with its arguments unchanged, to that listener. An event raised while
 * the matching listener is null is dropped, not queued, so listeners must subscribe before the
 * events they need. unSubscribe clears all three listeners together.
 */
package com.netease.nim.avchatkit.helper;

/**
 * 视频客服呼叫相关观察者
 */
public class VideoChatObserver {
    /**
     * Each listener slot holds one reference, and a later subscribe of the same type overwrites
     * it, so only the most recent subscriber of each phase hears events.
     */
    private VideoChatOutGoingMessage outGoingMessage;
    private VideoChatCallingMessage callingMessage;
    private VideoChatInComingMessage inComingMessage;
    /**
     * Created on the first getInstance call and kept for the life of the class.
     */
    private static VideoChatObserver observer;

    private VideoChatObserver() {

    }

    /**
     * Synchronized so that concurrent first calls cannot each see null and build separate
     * instances; only creation is locked, and the listener fields are read and written without it.
     */
    public static synchronized VideoChatObserver getInstance() {
        if (observer == null) {
            observer = new VideoChatObserver();
        }
        return observer;
    }

    /**
     * Every event method checks its phase's slot and calls through only when a listener is set, so
     * an event with no subscriber does nothing.
     */
    public void callingCallEstablish() {
        if (callingMessage != null) {
            callingMessage.onCallEstablish();
        }
    }

    /**
     * The abort flag and the code are passed through as received; their meaning is left to the
     * listener.
     */
    public void callingHangup(boolean abortAVChat, int onHangupCode) {
        if (callingMessage != null) {
            callingMessage.onHangup(abortAVChat, onHangupCode);
        }
    }

    public void callingHangupByOther() {
        if (callingMessage != null) {
            callingMessage.onHangupByOther();
        }
    }

    public void callingUserJoin() {
        if (callingMessage != null) {
            callingMessage.onUserJoin();
        }
    }

    public void inComingAccept(boolean abortAVChat, int onAcceptResultCode) {
        if (inComingMessage != null) {
            inComingMessage.onAccept(abortAVChat, onAcceptResultCode);
        }
    }

    public void inComingReject(boolean abortAVChat, int onRejectCode) {
        if (inComingMessage != null) {
            inComingMessage.onReject(abortAVChat, onRejectCode);
        }
    }

    public void incomingCancelByOther() {
        if (inComingMessage != null) {
            inComingMessage.onCancelByOther();
        }
    }

    public void incomingCancelTimeout(boolean abortAVChat, int onCancelCode) {
        if (inComingMessage != null) {
            inComingMessage.onCancelTimeout(abortAVChat, onCancelCode);
        }
    }

    public void incomingHandleByOther() {
        if (inComingMessage != null) {
            inComingMessage.onHandleByOther();
        }
    }

    public void outGoing(boolean abortAVChat, int outGoingCallResultCode) {
        if (outGoingMessage != null) {
            outGoingMessage.onOutGoing(abortAVChat, outGoingCallResultCode);
        }
    }

    public void outGoingAccept() {
        if (outGoingMessage != null) {
            outGoingMessage.onOutGoingAccept();
        }
    }

    public void outGoingBusy() {
        if (outGoingMessage != null) {
            outGoingMessage.onOutGoingBusy();
        }
    }

    public void outGoingCancel(boolean abortAVChat, int onCancelCode) {
        if (outGoingMessage != null) {
            outGoingMessage.onOutGoingCancel(abortAVChat, onCancelCode);
        }
    }

    public void outGoingReject() {
        if (outGoingMessage != null) {
            outGoingMessage.onOutGoingReject();
        }
    }

    /**
     * The three subscribe overloads are chosen at compile time by argument type, and passing null
     * here clears only the outgoing slot.
     */
    public void subscribe(VideoChatOutGoingMessage outGoingMessage) {
        this.outGoingMessage = outGoingMessage;
    }

    /**
     * Clears every slot, including ones set by other subscribers, so a screen that calls it also
     * silences listeners it did not register.
     */
    public void unSubscribe() {
        this.outGoingMessage = null;
        this.callingMessage = null;
        this.inComingMessage = null;
    }

    public void subscribe(VideoChatCallingMessage callingMessage) {
        this.callingMessage = callingMessage;
    }

    public void subscribe(VideoChatInComingMessage inComingMessage) {
        this.inComingMessage = inComingMessage;
    }

    public interface VideoChatOutGoingMessage {
        //呼出操作
        void onOutGoing(boolean abortAVChat, int onOutGoingCode);

        //对方接听
        void onOutGoingAccept();

        //对方拒绝
        void onOutGoingReject();

        //对方忙碌
        void onOutGoingBusy();

        //呼出超时 呼出方取消
        void onOutGoingCancel(boolean abortAVChat, int onCancelCode);
    }

    public interface VideoChatCallingMessage {
        //通话中操作
        void onHangup(boolean abortAVChat, int onHangUpCode);

        //别人挂断
        void onHangupByOther();

        //别人加入
        void onUserJoin();

        //开始通话
        void onCallEstablish();
    }

    public interface VideoChatInComingMessage {
        //呼入接听
        void onAccept(boolean abortAVChat, int onAcceptCode);

        //呼入拒绝
        void onReject(boolean abortAVChat, int onRejectCode);

        //呼叫方取消
        void onCancelByOther();

        //超时取消
        void onCancelTimeout(boolean abortAVChat, int onCancelCode);

        //呼入方已经在别的设备上操作
        void onHandleByOther();
    }
}
