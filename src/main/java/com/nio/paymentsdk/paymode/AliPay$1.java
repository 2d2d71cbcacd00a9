package com.nio.paymentsdk.paymode;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

class AliPay$1 implements Runnable
{
    public final AliPay this$0;
    public final Activity val$context;
    
    public AliPay$1(final AliPay this$0, final Activity val$context) {
        this.this$0 = this$0;
        this.val$context = val$context;
    }
    
    @Override
    public void run() {
        // This runs off the handler's thread. The request info must be non-null here, or
        // getOrderInfo throws.
        final Map<String, String> payV2 = new PayTask(this.val$context).payV2(AliPay._access$100(this.this$0).getOrderInfo(), true);
        final Message obtainMessage = AliPay._access$200(this.this$0).obtainMessage();
        // The result map goes back through the handler with what = 1, the same code AliPay$3 uses.
        obtainMessage.what = 1;
        obtainMessage.obj = payV2;
        AliPay._access$200(this.this$0).sendMessage(obtainMessage);
    }
}
