package com.nio.paymentsdk.paymode;

import android.app.Activity;

import com.zaltedex.paymax.PaymaxCallback;

import shellsuperv.vmppro;

public class AliNsPay extends Pay
{
    static {
        vmppro.init(482);
    }
    
    /**
     * The callback and payload go to Pay unchanged, which stores them.
     */
    public AliNsPay(final PaymaxCallback paymaxCallback, final String s) {
        super(paymaxCallback, s);
    }
    
    @Override
    public native void pay(final Activity p0);
}
