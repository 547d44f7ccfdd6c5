/*
 * Decouples WordChatHelper from the chat screen: the helper pushes pull, receive and send results
 * into one process-wide instance, which forwards each to the callback subscribed for that kind.
 * Each kind holds at most one subscriber, a later subscribe replaces the earlier one, and
 * notifications that arrive while none is set are dropped.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.messageHelper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 订阅/取消订阅&通知者
 */

public class WordChatObserver {
    private static WordChatObserver instance = null;

    public interface PullMessage {
        void onPull(List<IMMessage> list);
    }

    public interface ReceiveMessage {
        void onReceive(List<IMMessage> list);
    }

    public interface SendMessage {
        void onSendFail(String msg);

        void onSendSuccess(IMMessage message);
    }

    private PullMessage pullCallback;
    private ReceiveMessage receiveCallback;
    private SendMessage sendCallback;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized WordChatObserver getInstance() {
        if (instance == null) {
            instance = new WordChatObserver();
        }
        return instance;
    }

    //------订阅------//
    public void subscribe(PullMessage callback) {
        if (callback != null) {
            pullCallback = callback;
        }
    }

    public void subscribe(ReceiveMessage callback) {
        if (callback != null) {
            receiveCallback = callback;
        }
    }

    /**
     * Unlike the other two subscribe overloads, passing null here clears the current send
     * callback.
     */
    public void subscribe(SendMessage callback) {
        sendCallback = callback;
    }

    /**
     * Clears all three callbacks at once, including any another subscriber has set since.
     */
    public void unSubscribe() {
        sendCallback = null;
        receiveCallback = null;
        pullCallback = null;
    }

    //------通知------//
    public void pullMessage(List<IMMessage> list) {
        if (pullCallback!= null) {
            pullCallback.onPull(list);
        }
    }

    public void receiveMessage(List<IMMessage> list) {
        if (receiveCallback != null) {
            receiveCallback.onReceive(list);
        }
    }

    public void sendFail(String msg) {
        if (sendCallback != null) {
            sendCallback.onSendFail(msg);
        }
    }

    public void sendSuccess(IMMessage message) {
        if (sendCallback != null) {
            sendCallback.onSendSuccess(message);
        }
    }
}
