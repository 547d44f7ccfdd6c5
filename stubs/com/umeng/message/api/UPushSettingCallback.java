/* Stand-in for the Umeng SDK (common, analytics, U-Push; not served by any registry here): only the members this app calls. */
package com.umeng.message.api;

/**
 * Result of switching push on or off.
 */
public interface UPushSettingCallback {

    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
