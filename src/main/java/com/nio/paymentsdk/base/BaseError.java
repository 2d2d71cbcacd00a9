/*
 * Holds an error code and message pair. The public constructor sets both, and the private
 * no-argument one stops outside code from creating an error without them.
 */
package com.nio.paymentsdk.base;

import shellsuperv.vmppro;

/**
 * 支付SDK错误类
 */
public class BaseError {

    public String errorCode;
    public String errorMessage;

    static {
        vmppro.init(33);
        vmppro.init(32);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    private BaseError() {
    }

    public BaseError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
