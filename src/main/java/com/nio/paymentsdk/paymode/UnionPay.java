package com.nio.paymentsdk.paymode;

import android.app.Activity;

import com.zaltedex.paymax.PaymaxCallback;

import org.json.JSONException;

import shellsuperv.vmppro;

public class UnionPay extends Pay
{
    private static final String PAY_TN_KEY = "tn";
    
    static {
        vmppro.init(229);
        vmppro.init(228);
    }
    
    public UnionPay(final PaymaxCallback paymaxCallback, final String s) {
        super(paymaxCallback, s);
    }
    
    /**
     * Declares the checked JSONException, so every caller must catch or rethrow it.
     */
    private native String getPayTn() throws JSONException;
    
    @Override
    public native void pay(final Activity p0);
}
