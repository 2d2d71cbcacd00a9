package com.nio.paymentsdk.paymode;

import com.zaltedex.paymax.PayResult;

class WxPay$1 implements Runnable
{
    public final WxPay this$0;
    
    public WxPay$1(final WxPay this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        WxPay._access$000(this.this$0, "checkResult delayed 500, result: " + this.this$0.result);
        // Any path that sets result true must do so before this runs, or a cancellation result
        // follows.
        if (!this.this$0.result) {
            this.this$0.onPayFinished(PayResult.makeResult(4104, 1, -1, "\u652f\u4ed8\u53d6\u6d88"));
            WxPay._access$100(this.this$0);
        }
    }
}
