/*
 * Wraps a failed server reply as a checked exception, copying the reply's message and result code
 * from its BaseModel and keeping a separate integer error code.
 */
package com.nio.pe.niopower.niopowerlibrary;

import androidx.annotation.Keep;

/**
 * 服务器请求异常
 */

@Keep
public class ServiceException extends Exception {
    private final String mResultCode;
    private final String mMessage;
    /**
     * Transient, so Java serialization skips it and a deserialized copy holds null here.
     */
    private final transient BaseModel<?> mBaseModel;
    private final int mErrorCode;

    public ServiceException(int errorCode, BaseModel<?> baseModel) {
        super(baseModel.message);
        mResultCode = baseModel.result_code;
        mMessage = baseModel.message;
        mBaseModel = baseModel;
        mErrorCode = errorCode;
    }

    public int errorCode() {
        return mErrorCode;
    }

    public String message() {
        return mMessage;
    }

    public BaseModel<?> model() {
        return mBaseModel;
    }

    public String resultCode() {
        return mResultCode;
    }
}
