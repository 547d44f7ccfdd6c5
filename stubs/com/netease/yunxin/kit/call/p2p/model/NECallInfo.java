/* Stand-in for NetEase CallKit (com.netease.yunxin.kit.call, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.kit.call.p2p.model;

/**
 * A one-to-one call.
 */
public class NECallInfo {
    public final String callId;
    public final String callerAccId;
    public final String calleeAccId;
    public final int callType;
    public final String extraInfo;

    public NECallInfo(String callId, String callerAccId, String calleeAccId, int callType, String extraInfo) {
        this.callId = callId;
        this.callerAccId = callerAccId;
        this.calleeAccId = calleeAccId;
        this.callType = callType;
        this.extraInfo = extraInfo;
    }
}
