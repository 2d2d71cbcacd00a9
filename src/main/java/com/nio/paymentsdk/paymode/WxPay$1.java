package com.nio.paymentsdk.paymode;

import com.zaltedex.paymax.PayResult;

class WxPay$1 implements Runnable
{
    public final WxPay wxPay;
    
    public WxPay$1(final WxPay wxPay) {
        this.wxPay = wxPay;
    }
    
    @Override
    public void run() {
        WxPay.printDebugLogOf(this.wxPay, "checkResult delayed 500, result: " + this.wxPay.result);
        // Any path that sets result true must do so before this runs, or a cancellation result
        // follows.
        if (!this.wxPay.result) {
            this.wxPay.onPayFinished(PayResult.makeResult(4104, 1, -1, "\u652f\u4ed8\u53d6\u6d88"));
            WxPay.finishOf(this.wxPay);
        }
    }
}
