/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Receives events the SDK pushes (online status, incoming messages…).
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
