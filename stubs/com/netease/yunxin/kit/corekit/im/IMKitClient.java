/* Stand-in for NetEase IM UIKit corekit-im (com.netease.yunxin.kit.corekit.im, not served by any registry here): only the members this app calls. */
package com.netease.yunxin.kit.corekit.im;

import com.netease.nimlib.sdk.NimLocalStore;

/**
 * The IM kit's client.
 */
public final class IMKitClient {

    private IMKitClient() {
    }

    /**
     * The IM account logged in now, or null.
     */
    public static String account() {
        return NimLocalStore.get().getAccount();
    }
}
