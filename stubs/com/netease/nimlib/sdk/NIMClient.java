/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Entry point: init, status and the services. Every service is answered by the local store
 * {@link NimLocalStore}.
 */
public final class NIMClient {

    private NIMClient() {
    }

    /**
     * Starts the client; a non-null login info logs that account in at once (auto-login).
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimLocalStore.get().init(context, info, options);
    }

    public static StatusCode getStatus() {
        return NimLocalStore.get().getStatus();
    }

    /**
     * Returns the service of the given interface (AuthService, MsgService, TeamService…).
     */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimLocalStore.get());
    }
}
