/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.uinfo.model;

/**
 * Full IM profile of an account.
 */
public interface NimUserInfo extends UserInfo {
    String getBirthday();
}
