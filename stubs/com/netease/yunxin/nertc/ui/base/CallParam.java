/* Stand-in for NetEase CallKit UI (com.netease.yunxin.nertc.ui, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.nertc.ui.base;

/**
 * Who calls whom, the call type (1 audio, 2 video) and an extra string for the callee.
 */
public class CallParam {
    private final String callerAccId;
    private final String calledAccId;
    private final int callType;
    private final String callExtraInfo;

    private CallParam(Builder b) {
        callerAccId = b.callerAccId;
        calledAccId = b.calledAccId;
        callType = b.callType;
        callExtraInfo = b.callExtraInfo;
    }

    public String getCallerAccId() {
        return callerAccId;
    }

    public String getCalledAccId() {
        return calledAccId;
    }

    public int getCallType() {
        return callType;
    }

    public String getCallExtraInfo() {
        return callExtraInfo;
    }

    public static class Builder {
        private String callerAccId;
        private String calledAccId;
        private int callType;
        private String callExtraInfo;

        public Builder callerAccId(String callerAccId) {
            this.callerAccId = callerAccId;
            return this;
        }

        public Builder calledAccId(String calledAccId) {
            this.calledAccId = calledAccId;
            return this;
        }

        public Builder callType(int callType) {
            this.callType = callType;
            return this;
        }

        public Builder callExtraInfo(String callExtraInfo) {
            this.callExtraInfo = callExtraInfo;
            return this;
        }

        public CallParam build() {
            return new CallParam(this);
        }
    }
}
