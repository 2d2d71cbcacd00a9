// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, billing service). Alipay is not on this
// host, so a payment is never completed: payV2 answers "6001" (cancelled). Only tests may set it to paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {
    /** The resultStatus of the next payments: "9000" paid, "6001" cancelled, "4000" failed. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {}

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
