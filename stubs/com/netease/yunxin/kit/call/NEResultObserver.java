/* Stand-in for NetEase CallKit (com.netease.yunxin.kit.call, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.kit.call;

/**
 * Receives the result of a call-engine operation.
 */
public interface NEResultObserver<T> {
    void onResult(T result);
}
