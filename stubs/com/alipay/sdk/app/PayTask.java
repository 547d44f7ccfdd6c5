/* Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask; not served by any registry here): only the members this app calls. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in: there is no Alipay client here, so every payment comes back unpaid, as the
 * user cancelling ("6001"). It never reports success.
 */
public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers at once with resultStatus "6001" (cancelled), an empty result and a memo saying why.
     * The order string is not sent anywhere.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build; the order was not paid");
        return result;
    }
}
