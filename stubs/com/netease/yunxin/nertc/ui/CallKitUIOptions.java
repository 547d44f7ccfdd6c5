/* Stand-in for NetEase CallKit UI (com.netease.yunxin.nertc.ui, not served by any registry here): only the members this app calls; a device stand-in, no real call. */
package com.netease.yunxin.nertc.ui;

import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.yunxin.kit.call.p2p.model.NEInviteInfo;

import kotlin.jvm.functions.Function1;

/**
 * Settings for CallKitUI.init.
 */
public class CallKitUIOptions {
    public final String rtcAppKey;
    public final String currentUserAccId;
    public final long timeOutMillisecond;
    public final Function1<NEInviteInfo, CallKitNotificationConfig> notificationConfigFetcher;
    public final boolean resumeBGInvitation;
    public final NERtcOption rtcSdkOption;
    public final int initRtcMode;

    private CallKitUIOptions(Builder b) {
        rtcAppKey = b.rtcAppKey;
        currentUserAccId = b.currentUserAccId;
        timeOutMillisecond = b.timeOutMillisecond;
        notificationConfigFetcher = b.notificationConfigFetcher;
        resumeBGInvitation = b.resumeBGInvitation;
        rtcSdkOption = b.rtcSdkOption;
        initRtcMode = b.initRtcMode;
    }

    public static class Builder {
        private String rtcAppKey;
        private String currentUserAccId;
        private long timeOutMillisecond = 30000L;
        private Function1<NEInviteInfo, CallKitNotificationConfig> notificationConfigFetcher;
        private boolean resumeBGInvitation;
        private NERtcOption rtcSdkOption;
        private int initRtcMode;

        public Builder rtcAppKey(String rtcAppKey) {
            this.rtcAppKey = rtcAppKey;
            return this;
        }

        public Builder currentUserAccId(String currentUserAccId) {
            this.currentUserAccId = currentUserAccId;
            return this;
        }

        public Builder timeOutMillisecond(long timeOutMillisecond) {
            this.timeOutMillisecond = timeOutMillisecond;
            return this;
        }

        public Builder notificationConfigFetcher(Function1<NEInviteInfo, CallKitNotificationConfig> fetcher) {
            this.notificationConfigFetcher = fetcher;
            return this;
        }

        public Builder resumeBGInvitation(boolean resumeBGInvitation) {
            this.resumeBGInvitation = resumeBGInvitation;
            return this;
        }

        public Builder rtcSdkOption(NERtcOption rtcSdkOption) {
            this.rtcSdkOption = rtcSdkOption;
            return this;
        }

        public Builder initRtcMode(int initRtcMode) {
            this.initRtcMode = initRtcMode;
            return this;
        }

        public CallKitUIOptions build() {
            return new CallKitUIOptions(this);
        }
    }
}
