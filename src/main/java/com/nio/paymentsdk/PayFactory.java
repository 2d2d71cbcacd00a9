package com.nio.paymentsdk;

import com.nio.paymentsdk.paymode.Pay;
import com.zaltedex.paymax.PaymaxCallback;

import shellsuperv.vmppro;

public class PayFactory {

    static {
        // The init call runs when PayFactory first loads, before any native call.
        vmppro.init(779);
    }

    public static native Pay a(PaymaxCallback callback, String channel);
}
