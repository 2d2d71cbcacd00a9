package com.nio.paymentsdk.paymode;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AliPay$3 implements Runnable
{
    public final AliPay this$0;
    public final Activity val$context;
    public final String val$str;
    
    public AliPay$3(final AliPay aliPay, final Activity val$context, final String val$str) {
        this.this$0 = aliPay;
        this.val$context = val$context;
        this.val$str = val$str;
    }
    
    @Override
    public void run() {
        // Passes val$str straight to payV2 instead of the stored request info, so it must already
        // be the full order info.
        final Map<String, String> payV2 = new PayTask(this.val$context).payV2(this.val$str, true);
        final Message obtainMessage = AliPay.handlerOf(this.this$0).obtainMessage();
        // Uses the same what = 1 as AliPay$1, so the handler treats both results alike.
        obtainMessage.what = 1;
        obtainMessage.obj = payV2;
        AliPay.handlerOf(this.this$0).sendMessage(obtainMessage);
    }
}
