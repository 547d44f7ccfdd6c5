/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Turns a custom message's JSON back into an attachment.
 */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
