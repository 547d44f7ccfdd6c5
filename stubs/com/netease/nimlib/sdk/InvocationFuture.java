/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk;

/**
 * Handle of an asynchronous SDK call; the callback gets its outcome.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
