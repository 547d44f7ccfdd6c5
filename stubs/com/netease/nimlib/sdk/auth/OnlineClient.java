/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.auth;

/**
 * Another client logged in with the same account.
 */
public interface OnlineClient {
    int getClientType();

    long getLoginTime();
}
