/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.msg.model;

/**
 * A recent session with its unread count.
 */
public interface RecentContact {
    String getContactId();

    int getUnreadCount();
}
