/*
 * Singleton that relays each onLocalAction call (call type plus event code) through
 * iterateCallback, which it inherits from NERtcProxyMgr, and registers itself as the inner
 * callback when it is built.
 */
package com.netease.yunxin.kit.call.p2p.extra;

import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcProxyMgr;

public class NECallLocalActionMgr extends NERtcProxyMgr<NECallLocalActionObserver>
    implements NECallLocalActionObserver {

  /**
   * Holder idiom: the JVM creates INSTANCE once, the first time getInstance touches Holder, with
   * no explicit locking.
   */
  public static final class Holder {
    private static final NECallLocalActionMgr INSTANCE = new NECallLocalActionMgr();

    private Holder() {}
  }

  public static NECallLocalActionMgr getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public void onLocalAction(int callType, int eventCode) {
    iterateCallback(observer -> observer.onLocalAction(callType, eventCode));
  }

  /**
   * Private, so the only instance is the one Holder creates.
   */
  private NECallLocalActionMgr() {
    initInnerCallback(this);
  }
}
