/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.msg.model;

/**
 * Direction of a history query from its anchor.
 */
public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
