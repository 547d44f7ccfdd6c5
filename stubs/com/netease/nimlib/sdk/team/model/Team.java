/* Stand-in for the NetEase IM SDK (com.netease.nimlib, not served by any registry here): only the members this app calls. */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/**
 * A team (group); its server extension is the JSON the app server stored with it.
 */
public interface Team extends Serializable {
    String getId();

    String getName();

    String getExtServer();
}
