/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Payload of a custom message.
 */
public interface MsgAttachment extends Serializable {
    /**
     * The payload as the JSON that goes over the wire.
     */
    String toJson(boolean send);
}
