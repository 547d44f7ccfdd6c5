/* Stand-in for NetEase CallKit (com.netease.yunxin.kit.call, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.kit.call.p2p;

import com.netease.yunxin.kit.call.NEResultObserver;
import com.netease.yunxin.kit.call.p2p.model.NECallEndInfo;
import com.netease.yunxin.kit.call.p2p.model.NECallEngineDelegate;
import com.netease.yunxin.kit.call.p2p.model.NECallInfo;
import com.netease.yunxin.kit.call.p2p.model.NEInviteInfo;
import com.netease.yunxin.kit.call.p2p.param.NEHangupParam;
import com.netease.yunxin.nertc.nertcvideocall.bean.CommonResult;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One-to-one call engine. There is no camera, network or other side here: a call is answered at
 * once (onCallConnected) and lasts until it is hung up (onCallEnd).
 */
public class NECallEngine {

    private static NECallEngine instance;

    private final List<NECallEngineDelegate> delegates = new CopyOnWriteArrayList<>();
    private NECallInfo current;

    public static synchronized NECallEngine sharedInstance() {
        if (instance == null) {
            instance = new NECallEngine();
        }
        return instance;
    }

    public void addCallDelegate(NECallEngineDelegate delegate) {
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void removeCallDelegate(NECallEngineDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * Places a call (CallKitUI.startSingleCall comes here); the callee answers at once. While a
     * call is going on, no second one is placed and null is returned.
     */
    public NECallInfo call(String callerAccId, String calleeAccId, int callType, String extraInfo) {
        NECallInfo info;
        synchronized (this) {
            if (current != null) {
                return null;
            }
            current = new NECallInfo(UUID.randomUUID().toString(), callerAccId, calleeAccId, callType, extraInfo);
            info = current;
        }
        for (NECallEngineDelegate delegate : delegates) {
            delegate.onCallConnected(info);
        }
        return info;
    }

    /**
     * An invitation from another account arrives (what the signalling server would push).
     */
    public void receiveInvite(NEInviteInfo info) {
        for (NECallEngineDelegate delegate : delegates) {
            delegate.onReceiveInvited(info);
        }
    }

    /**
     * Ends the current call: delegates get onCallEnd, the observer success. Without a call the
     * observer gets a failure.
     */
    public void hangup(NEHangupParam param, NEResultObserver<CommonResult<Void>> observer) {
        NECallInfo ended;
        synchronized (this) {
            ended = current;
            current = null;
        }
        if (ended != null) {
            NECallEndInfo endInfo = new NECallEndInfo(NECallEndInfo.REASON_HANGUP, "hangup",
                    param == null ? null : param.extraString);
            for (NECallEngineDelegate delegate : delegates) {
                delegate.onCallEnd(endInfo);
            }
        }
        if (observer != null) {
            observer.onResult(ended != null ? new CommonResult<Void>(0, "success")
                    : new CommonResult<Void>(-1, "no call to hang up"));
        }
    }
}
