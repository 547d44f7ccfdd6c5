/*
 * Carries an integer event code and an optional payload, both fixed by the constructors. The
 * one-argument constructor leaves data null. The CODE_ constants are grouped by topic, and each
 * one is a distinct value, so a receiver can switch on getEventCode().
 */
package com.fendaria.lib.bean;

/**
 * 基础数据类 (事件中心)
 *  作用:携带事件码和数据
 */

public class EventCenter<T> {
    /**
     * The -1 initial value never survives construction, because both constructors assign
     * eventCode.
     */
    private int eventCode = -1;

    private T data;
    public T getData() {
        return data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    // NIM 通知状态码 10+ 20+
    public static final int CODE_NIM_LOGIN = 10008;
    public static final int CODE_NIM_LOGIN_OUT = 10006;

    public static final int CODE_NIM_NEW = 10007;

    // 登录 状态码 10+  100+
    public static final int CODE_LOGIN_ON = 10004;
    public static final int CODE_LOGIN_OUT = 100016;
    public static final int CODE_LOGIN_OFF = 10005;

    // 网络状态码
    public static final int CODE_NETWORK_CONNECTED = 10002;
    public static final int CODE_NETWORK_DISCONNECTED = 10001;
    public static final int CODE_NETWORK_NOT_WIFI = 10011;

    //change_video_cover
    public static final int CODE_CHANGE_COVER = 100018;

}
