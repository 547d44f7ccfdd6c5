/* Stand-in for NetEase NERTC (com.netease.lava.nertc.sdk, not served by any registry here): only the members this app calls. */
package com.netease.lava.nertc.sdk;

/**
 * Options of the RTC engine; the app passes the defaults.
 */
public class NERtcOption {
}
