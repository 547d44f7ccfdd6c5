/* Stand-in for NetEase CallKit (com.netease.yunxin.kit.call, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.nertc.nertcvideocall.bean;

/**
 * Outcome of a call-engine operation; code 0 is success.
 */
public class CommonResult<T> {
    public final int code;
    public final String msg;
    public final T data;

    public CommonResult(int code, String msg) {
        this(code, msg, null);
    }

    public CommonResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "CommonResult{code=" + code + ", msg=" + msg + "}";
    }
}
