// Stand-in for the UnionPay payment control (not served). No UnionPay app is on this host, so a
// payment started here is never completed: startPay answers "cancel". Only tests may set it to paid.
package com.unionpay;

import android.app.Activity;

public final class UPPayAssistEx {
    /** The answer of the next payments: "success", "fail" or "cancel". */
    public static String result = "cancel";

    private UPPayAssistEx() {}

    /** Pays the order of the given transaction number; mode "00" is production. */
    public static String startPay(Activity activity, String tn, String mode) {
        return result;
    }
}
