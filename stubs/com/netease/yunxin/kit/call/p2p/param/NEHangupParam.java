/* Stand-in for NetEase CallKit (com.netease.yunxin.kit.call, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.kit.call.p2p.param;

/**
 * What to hang up (null channel: the current call) and an extra string for the other side.
 */
public class NEHangupParam {
    public final String channelId;
    public final String extraString;

    public NEHangupParam(String channelId, String extraString) {
        this.channelId = channelId;
        this.extraString = extraString;
    }
}
