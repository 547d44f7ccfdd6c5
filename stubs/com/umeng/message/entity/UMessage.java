/* Stand-in for the Umeng SDK (common, analytics, U-Push; not served by any registry here): only the members this app calls. */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its title, ticker and custom key/value extras.
 */
public class UMessage {

    public String title;
    public String ticker;
    public Map<String, String> extra = new HashMap<>();
}
