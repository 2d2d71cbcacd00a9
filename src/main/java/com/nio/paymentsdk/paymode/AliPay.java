package com.nio.paymentsdk.paymode;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.nio.paymentsdk.bean.AliRequestInfo;
import com.zaltedex.paymax.PaymaxCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import shellsuperv.vmppro;

public class AliPay extends Pay
{
    private AliRequestInfo mAliRequestInfo;
    private AliHandler mHandler;
    
    static {
        vmppro.init(556);
        vmppro.init(555);
        vmppro.init(554);
        vmppro.init(553);
        vmppro.init(552);
        vmppro.init(551);
        vmppro.init(550);
        vmppro.init(549);
        vmppro.init(548);
        vmppro.init(547);
    }
    
    public AliPay(final PaymaxCallback paymaxCallback, final String s) {
        super(paymaxCallback, s);
        // new Handler() binds to the calling thread's Looper. Construct AliPay on a thread that
        // has one, such as the main thread, or this throws.
        this.mHandler = new AliHandler(this);
    }
    
    /**
     * These static accessors let the worker Runnables reach the private request info and handler.
     */
    public static native AliRequestInfo _access$100(final AliPay p0);
    
    public static native AliHandler _access$200(final AliPay p0);
    
    public static native void _access$300(final AliPay p0, final Map p1);
    
    private native AliRequestInfo getAliRequestInfo(final String p0);
    
    private native void orderPay(final Activity activity, final String s);
    
    private native void qrCodePay(final Activity p0, final String p1);
    
    private native void startIntentUrl(final Activity p0, final String p1);
    
    private native void parseResult(final Map<String, String> p0);
    
    @Override
    public native void pay(final Activity p0);
    
    public native void sign(final Activity p0, final String p1);
    
    /**
     * Holds AliPay only weakly, so a queued message does not keep a finished payment alive.
     */
    public static class AliHandler extends Handler
    {
        private WeakReference<AliPay> mRef;
        
        static {
            vmppro.init(197);
        }
        
        private AliHandler(final AliPay aliPay) {
            this.mRef = new WeakReference<AliPay>(aliPay);
        }
        
        @Override
        public native void handleMessage(final Message p0);
    }
}
