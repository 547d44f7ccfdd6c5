/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk;

/**
 * Online status of the IM client.
 */
public enum StatusCode {
    UNLOGIN(0), NET_BROKEN(1), CONNECTING(2), LOGINING(3), LOGINED(4), KICKOUT(5), KICK_BY_OTHER_CLIENT(6);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Statuses after which the SDK will not log in again by itself (kicked out).
     */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT;
    }
}
