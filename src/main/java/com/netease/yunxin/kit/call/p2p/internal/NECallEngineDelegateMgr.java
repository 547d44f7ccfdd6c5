/*
 * Acts as one NECallEngineDelegate that first logs each call event and its arguments through ALog,
 * then hands that same event to iterateCallback from NERtcProxyMgr, so it is passed on to the
 * delegates that manager holds. The constructor registers the instance as its own inner callback.
 * Every override follows the same log-then-forward order, so a log line for an event appears
 * before any delegate sees it. Unlike NECallLocalActionMgr, this class has a public constructor,
 * so it is not a singleton.
 */
package com.netease.yunxin.kit.call.p2p.internal;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.kit.call.p2p.model.NECallEndInfo;
import com.netease.yunxin.kit.call.p2p.model.NECallEngineDelegate;
import com.netease.yunxin.kit.call.p2p.model.NECallInfo;
import com.netease.yunxin.kit.call.p2p.model.NECallTypeChangeInfo;
import com.netease.yunxin.kit.call.p2p.model.NEInviteInfo;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcProxyMgr;

public final class NECallEngineDelegateMgr extends NERtcProxyMgr<NECallEngineDelegate>
    implements NECallEngineDelegate {

  private static final String TAG = "NECallEngineDelegateMgr";

  public NECallEngineDelegateMgr() {
    initInnerCallback(this);
  }

  @Override
  public void onAudioMuted(@NonNull String account, boolean isMuted) {
    // The account is logged under the key userId, so log searches should use that key and not
    // account.
    ALog.i(
        TAG,
        new ParameterMap("onAudioMuted")
            .append("userId", account)
            .append("isMuted", isMuted)
            .toValue());
    // The lambda captures account and isMuted, so each delegate receives exactly the values that
    // were just logged.
    iterateCallback(delegate -> delegate.onAudioMuted(account, isMuted));
  }

  @Override
  public void onCallConnected(@NonNull NECallInfo info) {
    ALog.i(TAG, new ParameterMap("onCallConnected").append("info", info).toValue());
    iterateCallback(delegate -> delegate.onCallConnected(info));
  }

  @Override
  public void onCallEnd(@NonNull NECallEndInfo info) {
    ALog.i(TAG, new ParameterMap("onCallEnd").append("info", info).toValue());
    iterateCallback(delegate -> delegate.onCallEnd(info));
  }

  @Override
  public void onCallTypeChange(@NonNull NECallTypeChangeInfo info) {
    ALog.i(TAG, new ParameterMap("onCallTypeChange").append("info", info).toValue());
    iterateCallback(delegate -> delegate.onCallTypeChange(info));
  }

  @Override
  public void onReceiveInvited(@NonNull NEInviteInfo info) {
    ALog.i(TAG, new ParameterMap("onReceiveInvited").append("info", info).toValue());
    iterateCallback(delegate -> delegate.onReceiveInvited(info));
  }

  @Override
  public void onVideoAvailable(@NonNull String account, boolean isAvailable) {
    // The availability flag is logged as isVideoAvailable, which differs from the isMuted key used
    // by the mute events.
    ALog.i(
        TAG,
        new ParameterMap("onVideoAvailable")
            .append("userId", account)
            .append("isVideoAvailable", isAvailable)
            .toValue());
    iterateCallback(delegate -> delegate.onVideoAvailable(account, isAvailable));
  }

  @Override
  public void onVideoMuted(@NonNull String account, boolean isMuted) {
    ALog.i(
        TAG,
        new ParameterMap("onVideoMuted")
            .append("userId", account)
            .append("isMuted", isMuted)
            .toValue());
    // Forwarding follows the log call, so a throwing delegate cannot prevent the event from being
    // logged.
    iterateCallback(delegate -> delegate.onVideoMuted(account, isMuted));
  }
}
