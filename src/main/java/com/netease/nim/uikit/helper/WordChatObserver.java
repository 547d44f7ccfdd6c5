/*
 * Process-wide relay between WordChatHelper and the screen showing a chat. The helper reports send
 * results, arrivals and pulled pages here. Each report goes to the one listener subscribed for
 * that kind, or is dropped if there is none. Subscribing again replaces the earlier listener of
 * that kind, and unSubscribe clears all three.
 */
package com.netease.nim.uikit.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class WordChatObserver {
    /**
     * Each listener field holds one subscriber; a new subscribe call overwrites it.
     */
    private SendMessage sendMessage;

    private static WordChatObserver observer;
    private ReceiveMessage receiveMessage;
    private PullMessage pullMessage;

    /**
     * Synchronized, so concurrent first calls share one lazily created instance.
     */
    public static synchronized WordChatObserver getInstance() {
        if (observer == null) {
            observer = new WordChatObserver();
        }
        return observer;
    }

    public void sendSuccess(IMMessage message) {
        if (sendMessage != null) {
            sendMessage.onSendSuccess(message);
        }
    }

    public void sendFail(String error) {
        if (sendMessage != null) {
            sendMessage.onSendFail(error);
        }
    }

    /**
     * Unlike the other two overloads, this one accepts null, which clears the send listener.
     */
    public void subscribe(SendMessage message) {
        sendMessage = message;
    }

    public interface SendMessage {
        void onSendSuccess(IMMessage message);

        void onSendFail(String error);
    }

    public void receiveMessage(List<IMMessage> messages) {
        if (receiveMessage != null) {
            receiveMessage.onReceive(messages);
        }
    }

    public void pullMessage(List<IMMessage> messages) {
        if (pullMessage != null) {
            pullMessage.onPull(messages);
        }
    }

    /**
     * Clears every listener, whichever screen set it, so a screen that unsubscribes also silences
     * any other subscriber.
     */
    public void unSubscribe() {
        sendMessage = null;
        receiveMessage = null;
        pullMessage = null;
    }

    /**
     * A null listener is ignored, so the current receive listener stays in place.
     */
    public void subscribe(ReceiveMessage message) {
        if (message != null)
            receiveMessage = message;
    }

    public void subscribe(PullMessage message) {
        if (message != null) {
            pullMessage = message;
        }
    }

    public interface ReceiveMessage {
        void onReceive(List<IMMessage> messages);
    }

    public interface PullMessage {
        void onPull(List<IMMessage> messages);
    }
}
