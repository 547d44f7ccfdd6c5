/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.msg.constant;

/**
 * Kind of session a message belongs to.
 */
public enum SessionTypeEnum {
    None, P2P, Team, SUPER_TEAM
}
