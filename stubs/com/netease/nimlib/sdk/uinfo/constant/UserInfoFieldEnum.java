/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.uinfo.constant;

/**
 * Profile fields that updateUserInfo can set.
 */
public enum UserInfoFieldEnum {
    Name, AVATAR, BIRTHDAY
}
