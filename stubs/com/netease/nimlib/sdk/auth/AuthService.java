/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/**
 * Login and logout.
 */
public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
