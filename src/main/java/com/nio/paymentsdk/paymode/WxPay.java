package com.nio.paymentsdk.paymode;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.nio.paymentsdk.bean.WXRequestInfo;
import com.zaltedex.paymax.PaymaxCallback;
import com.zaltedex.paymax.PaymentActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.ref.WeakReference;

import shellsuperv.vmppro;

public class WxPay extends Pay implements IWXAPIEventHandler
{
    private IWXAPI api;
    /**
     * This is a raw WeakReference whose target can be cleared, so every get() needs a null check.
     */
    private WeakReference mReference;
    /**
     * Public so WxPay$1 can read it. It must turn true before that check runs, or a cancellation
     * is reported.
     */
    public boolean result;
    
    static {
        vmppro.init(88);
        vmppro.init(87);
        vmppro.init(86);
        vmppro.init(85);
        vmppro.init(84);
        vmppro.init(83);
        vmppro.init(82);
        vmppro.init(81);
        vmppro.init(80);
        vmppro.init(79);
        vmppro.init(78);
        vmppro.init(77);
        vmppro.init(76);
        vmppro.init(75);
        vmppro.init(74);
        vmppro.init(73);
    }
    
    public WxPay(final PaymaxCallback paymaxCallback, final String s) {
        super(paymaxCallback, s);
        this.result = false;
        // Calls a native method from the constructor. Class setup has already finished, but a
        // subclass's fields would not be set yet.
        this.printDebugLog("init: " + s);
    }
    
    public static native void _access$000(final WxPay p0, final String p1);
    
    public static native void _access$100(final WxPay p0);
    
    private native void printDebugLog(final String p0);
    
    private native void checkPaymentActivityIsExist();
    
    private native void jumpWxMiniProgramPay(final WXRequestInfo p0);
    
    /**
     * NullPointerException here and JsonSyntaxException below are unchecked. The throws clauses
     * only document them.
     */
    private native void realPay(final WXRequestInfo p0) throws NullPointerException;
    
    private native WXRequestInfo getRequestInfo(final String p0) throws JsonSyntaxException;
    
    public native void onCreate(final PaymentActivity p0);
    
    @Override
    public native void onReq(final BaseReq p0);
    
    @Override
    public native void onResp(final BaseResp p0);
    
    public native void checkResult();
    
    public native void cancelByMiniProgram();
    
    @Override
    public native void pay(final Activity p0);
    
    public native void onDestroy();
    
    private native void finish();
    
    public native void onNewIntent(final PaymentActivity p0, final Intent p1);
}
