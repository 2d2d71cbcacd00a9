package com.nio.paymentsdk.http;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import shellsuperv.vmppro;

@Keep
public final class BaseEntry<T> {
    
    @Nullable
    private String resultCode;
    
    @Nullable
    private String resultDesc;
    
    @Nullable
    private String message;
    
    @Nullable
    private String serverTime;
    
    @Nullable
    private String requestId;
    
    /**
     * Every field, this one included, may be null, so check before use.
     */
    @Nullable
    private T resultData;
    
    static {
        // Runs once when the class first loads, before any native accessor below.
        vmppro.init(1280);
        vmppro.init(1279);
        vmppro.init(1278);
        vmppro.init(1277);
        vmppro.init(1276);
        vmppro.init(1275);
        vmppro.init(1274);
        vmppro.init(1273);
        vmppro.init(1272);
        vmppro.init(1271);
        vmppro.init(1270);
        vmppro.init(1269);
        vmppro.init(1268);
    }
    
    public final native void setMessage(@Nullable String p0);
    
    public final native void setResultData(@Nullable T p0);
    
    public final native void setResultCode(@Nullable String p0);
    
    public final native void setResultDesc(@Nullable String p0);
    
    public final native void setServerTime(@Nullable String p0);
    
    public final native void setRequestId(@Nullable String p0);
    
    @Nullable
    public final native String getResultCode();
    
    @Nullable
    public final native String getResultDesc();
    
    @Nullable
    public final native String getMessage();
    
    @Nullable
    public final native String getServerTime();
    
    @Nullable
    public final native String getRequestId();
    
    @Nullable
    public final native T getResultData();
    
    public final native boolean isSuccess();
}
