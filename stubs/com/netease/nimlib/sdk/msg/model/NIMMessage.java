/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.msg.model;

/**
 * Base view of a message.
 */
public interface NIMMessage {
    /**
     * Extension the server's message callback attached on sending, or null.
     */
    String getCallbackExtension();
}
