/*
 * Rejection handler tied to one AliPay instance; what it does with a rejected task is a native
 * method.
 */
package com.nio.paymentsdk.paymode;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import shellsuperv.vmppro;

class AliPay$2 implements RejectedExecutionHandler
{
    public final AliPay this$0;
    
    static {
        vmppro.init(389);
    }
    
    public AliPay$2(final AliPay this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public native void rejectedExecution(final Runnable p0, final ThreadPoolExecutor p1);
}
