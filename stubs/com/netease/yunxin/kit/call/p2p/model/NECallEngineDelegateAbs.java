/* Stand-in for NetEase CallKit (com.netease.yunxin.kit.call, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.kit.call.p2p.model;

/**
 * A delegate that ignores every event; override the ones needed.
 */
public abstract class NECallEngineDelegateAbs implements NECallEngineDelegate {
    @Override
    public void onReceiveInvited(NEInviteInfo info) {
    }

    @Override
    public void onCallConnected(NECallInfo info) {
    }

    @Override
    public void onCallEnd(NECallEndInfo info) {
    }
}
