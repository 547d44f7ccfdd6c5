/* Stand-in for NetEase CallKit (com.netease.yunxin.kit.call, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.kit.call.p2p.model;

/**
 * Call events.
 */
public interface NECallEngineDelegate {
    void onReceiveInvited(NEInviteInfo info);

    void onCallConnected(NECallInfo info);

    void onCallEnd(NECallEndInfo info);
}
