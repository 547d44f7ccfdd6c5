/* Stand-in for NetEase CallKit UI (com.netease.yunxin.nertc.ui, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.nertc.ui;

import android.content.Context;

import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.nertc.ui.base.CallParam;

/**
 * Entry of the call UI. There is no call screen here: a started call goes straight to the engine,
 * which connects it.
 */
public final class CallKitUI {

    private static CallKitUIOptions options;

    private CallKitUI() {
    }

    public static void init(Context context, CallKitUIOptions options) {
        CallKitUI.options = options;
    }

    public static CallKitUIOptions getOptions() {
        return options;
    }

    /**
     * Calls param's callee; the engine reports onCallConnected to its delegates.
     */
    public static void startSingleCall(Context context, CallParam param) {
        if (options == null) {
            throw new IllegalStateException("CallKitUI.init has not been called");
        }
        NECallEngine.sharedInstance().call(param.getCallerAccId(), param.getCalledAccId(),
                param.getCallType(), param.getCallExtraInfo());
    }
}
