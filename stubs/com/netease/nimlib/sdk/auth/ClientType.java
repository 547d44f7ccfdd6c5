/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.auth;

/**
 * Kinds of client an account can be logged in on.
 */
public interface ClientType {
    int Android = 1;
    int iOS = 2;
    int Windows = 4;
    int Web = 16;
    int MAC = 64;
}
