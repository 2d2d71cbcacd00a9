/*
 * Generic envelope for an API response: result code, description, message, server time and request
 * id as strings, plus a typed resultData payload. Every field is nullable and changes only through
 * its setter. isSuccess compares resultCode with APICode.SUCCESS_CODE, so any other code,
 * APICode.RETRY_CODE included, counts as not successful.
 */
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
    
    @Nullable
    private T resultData;
    
    static {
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
    
    public final void setMessage(@Nullable String message) {
        this.message = message;
    }
    
    public final void setResultData(@Nullable T resultData) {
        this.resultData = resultData;
    }
    
    public final void setResultCode(@Nullable String resultCode) {
        this.resultCode = resultCode;
    }
    
    public final void setResultDesc(@Nullable String resultDesc) {
        this.resultDesc = resultDesc;
    }
    
    public final void setServerTime(@Nullable String serverTime) {
        this.serverTime = serverTime;
    }
    
    public final void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }
    
    @Nullable
    public final String getResultCode() {
        return resultCode;
    }
    
    @Nullable
    public final String getResultDesc() {
        return resultDesc;
    }
    
    @Nullable
    public final String getMessage() {
        return message;
    }
    
    @Nullable
    public final String getServerTime() {
        return serverTime;
    }
    
    @Nullable
    public final String getRequestId() {
        return requestId;
    }
    
    @Nullable
    public final T getResultData() {
        return resultData;
    }
    
    /**
     * resultCode为0000时成功
     */
    public final boolean isSuccess() {
        // Calls equals on the constant, so a null resultCode gives false instead of throwing;
        // success says nothing about whether resultData is set.
        return APICode.SUCCESS_CODE.equals(resultCode);
    }
}
