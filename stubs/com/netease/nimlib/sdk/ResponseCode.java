/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk;

/**
 * Result codes handed to callbacks.
 */
public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** 帐号或密码错误 */
    int RES_EUIDPASS = 302;
    /** 对象不存在（如群不存在） */
    int RES_ENONEXIST = 404;
    int RES_EXCEPTION = 1000;
}
