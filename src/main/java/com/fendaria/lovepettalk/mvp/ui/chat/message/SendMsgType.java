/*
 * Integer codes for outgoing message kinds; NULL (-1) marks no kind.
 */
package com.fendaria.lovepettalk.mvp.ui.chat.message;

public class SendMsgType {
    public static final int NULL = -1;
    public static final int TEXT = 0;
    public static final int IMGS = 1;

}
