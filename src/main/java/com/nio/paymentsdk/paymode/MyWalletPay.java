package com.nio.paymentsdk.paymode;

import android.app.Activity;

import com.nio.paymentsdk.bean.MyWalletRequestInfo;
import com.zaltedex.paymax.PaymaxCallback;

import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

public final class MyWalletPay extends Pay
{
    static {
        vmppro.init(64);
        vmppro.init(63);
    }
    
    /**
     * Both arguments may be null and are stored as given, and pay must cope with a null Activity
     * too.
     */
    public MyWalletPay(@Nullable final PaymaxCallback paymaxCallback, @Nullable final String s) {
        super(paymaxCallback, s);
    }
    
    private final native MyWalletRequestInfo getWalletRequestInfo(final String p0);
    
    @Override
    public native void pay(@Nullable final Activity p0);
}
