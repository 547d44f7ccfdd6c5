/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.msg.constant;

/**
 * Message kinds; undef marks a query anchor.
 */
public enum MsgTypeEnum {
    undef, custom
}
