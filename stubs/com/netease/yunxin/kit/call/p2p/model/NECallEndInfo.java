/* Stand-in for NetEase CallKit (com.netease.yunxin.kit.call, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.kit.call.p2p.model;

/**
 * Why and how a call ended.
 */
public class NECallEndInfo {
    /** 主动挂断 */
    public static final int REASON_HANGUP = 2;

    public final int reasonCode;
    public final String message;
    public final String extraString;

    public NECallEndInfo(int reasonCode, String message, String extraString) {
        this.reasonCode = reasonCode;
        this.message = message;
        this.extraString = extraString;
    }
}
