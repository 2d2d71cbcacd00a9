/*
 * Base for the payment modes: stores the raw payment JSON and callback; subclasses read mJson in
 * pay and report through onPayFinished, which drops results when no callback was given. setStatus
 * only stores payStatus.
 */
package com.nio.paymentsdk.paymode;

import android.app.Activity;

import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

import shellsuperv.vmppro;

public abstract class Pay {
    public String mJson;
    public PaymaxCallback mCallback;
    public String payStatus;

    static {
        vmppro.init(66);
        vmppro.init(65);
    }

    public Pay(PaymaxCallback callback, String json) {
        mCallback = callback;
        mJson = json;
    }

    public abstract void pay(Activity activity);

    public void setStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void onPayFinished(PayResult payResult) {
        if (mCallback != null) {
            mCallback.onPayFinished(payResult);
        }
    }
}
