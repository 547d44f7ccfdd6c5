/* Stand-in for NetEase IM UIKit corekit-im (com.netease.yunxin.kit.corekit.im, not served by any registry here): only the members this app calls. */
package com.netease.yunxin.kit.corekit.im.provider;

import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * User-profile look-ups.
 */
public final class UserInfoProvider {

    private UserInfoProvider() {
    }

    /**
     * The locally known profile, or null; nothing is fetched.
     */
    public static UserInfo getUserInfoLocal(String account) {
        return NimLocalStore.get().getUserInfo(account);
    }
}
