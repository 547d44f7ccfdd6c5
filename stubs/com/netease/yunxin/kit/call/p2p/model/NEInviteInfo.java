/* Stand-in for NetEase CallKit (com.netease.yunxin.kit.call, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.kit.call.p2p.model;

/**
 * An incoming call invitation; extraInfo is the caller's extra string.
 */
public class NEInviteInfo {
    public final String callerAccId;
    public final int callType;
    public final String extraInfo;

    public NEInviteInfo(String callerAccId, int callType, String extraInfo) {
        this.callerAccId = callerAccId;
        this.callType = callType;
        this.extraInfo = extraInfo;
    }
}
