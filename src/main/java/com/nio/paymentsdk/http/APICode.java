/*
 * Holds the result-code strings that API responses are compared with; BaseEntry.isSuccess treats
 * only SUCCESS_CODE as success.
 */
package com.nio.paymentsdk.http;

import org.jetbrains.annotations.NotNull;

public final class APICode {
    
    @NotNull
    public static final String SUCCESS_CODE = "0000";
    
    @NotNull
    public static final String RETRY_CODE = "0007";
    
    @NotNull
    public static final APICode INSTANCE = new APICode();
    
    private APICode() {
    }
}
