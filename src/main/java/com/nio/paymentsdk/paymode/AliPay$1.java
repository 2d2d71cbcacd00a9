/*
 * Runnable that runs an Alipay SDK order payment and posts the raw result map to the AliPay's
 * handler for parsing.
 */
package com.nio.paymentsdk.paymode;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AliPay$1 implements Runnable
{
    public final AliPay aliPay;
    public final Activity context;
    
    public AliPay$1(final AliPay aliPay, final Activity context) {
        this.aliPay = aliPay;
        this.context = context;
    }
    
    @Override
    public void run() {
        // Reads the order info that AliPay.pay stored, at run time; payV2 blocks, so run this off
        // the main thread.
        final Map<String, String> payV2 = new PayTask(this.context).payV2(AliPay.requestInfoOf(this.aliPay).getOrderInfo(), true);
        final Message obtainMessage = AliPay.handlerOf(this.aliPay).obtainMessage();
        // The result map goes back through the handler with what = 1, the same code OrderPayTask uses.
        obtainMessage.what = 1;
        obtainMessage.obj = payV2;
        AliPay.handlerOf(this.aliPay).sendMessage(obtainMessage);
    }
}
