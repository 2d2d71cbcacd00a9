/*
 * Holds a Context, WeChat API handle, token, app id, result flag and WxNsPayCallback for
 * agreementSign. Every method besides the constructor, including the event handler's onReq and
 * onResp, is native, so how they work together is decided in native code.
 */
package com.nio.paymentsdk.paymode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import shellsuperv.vmppro;

public class WxNsPay {
    
    private Context context;
    private IWXAPI api;
    private String token;
    private String appId;
    private boolean result = false;
    private WxNsPayCallback callback;
    
    /**
     * The anonymous event handler is created for each instance, before the constructor body runs.
     */
    private IWXAPIEventHandler iwxapiEventHandler = new IWXAPIEventHandler() {
        static {
            vmppro.init(1179);
            vmppro.init(1178);
        }
        
        @Override
        public native void onReq(final BaseReq p0);
    
        /**
         * 支付结果回调
         */
        @Override
        public native void onResp(final BaseResp p0);
    };
    
    static {
        vmppro.init(1161);
        vmppro.init(1160);
        vmppro.init(1159);
        vmppro.init(1158);
        vmppro.init(1157);
        vmppro.init(1156);
    }
    
    public WxNsPay(final Context context) {
        result = false;
        this.context = context;
    }
    
    public static native WxNsPayCallback _access$000(final WxNsPay p0);
    
    public static native boolean _access$102(final WxNsPay p0, final boolean p1);
    
    public native void onNewIntent(final Activity p0, final Intent p1);
    
    public native void onDestroy();
    
    /**
     * 销毁api
     */
    private native void destroyApi();
    
    public native void agreementSign(@NonNull final String s, @NonNull final String s2, final WxNsPayCallback callback);
    
    /**
     * Callback passed to agreementSign; it receives an int and a String whose values come from the
     * native code.
     */
    public interface WxNsPayCallback {
        void onWxNsPayResp(final int p0, final String p1);
    }
}
