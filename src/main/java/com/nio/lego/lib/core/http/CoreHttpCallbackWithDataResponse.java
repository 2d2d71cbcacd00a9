/*
 * Adapts the generic HTTP callback so that subclasses see only successful DataResponse payloads,
 * through onDataSuccess. A failed response goes first to the global handler from
 * BaseResultCodeHandleLogic. Only failures that handler leaves unconsumed, and payloads that are
 * not a DataResponse, reach onUnhandledResponse.
 */
package com.nio.lego.lib.core.http;

import org.jetbrains.annotations.Nullable;

/**
 * @description: 此callback可以根据response自带的状态 判断请求处理的正常异常逻辑
 */
public abstract class CoreHttpCallbackWithDataResponse<T> implements CoreHttp.CoreHttpCallback<T> {
    @Override
    public void onError(int code, @Nullable Throwable throwable) {
        // A null throwable is ignored, and the error code is never forwarded.
        if (throwable != null) {
            BaseResultCodeHandler handler = BaseResultCodeHandleLogic.Companion.getInstance().getHandler();
            if(handler != null){
                handler.handleException(throwable);
            }
        }
    }

    @Override
    public void onSuccess(@Nullable T data) {
        if (data instanceof DataResponse) {
            DataResponse<?> response = (DataResponse<?>) data;
            if (response.success()) {
                onDataSuccess(data);
                return;
            }
            // 失败结果先交给全局处理器，已处理则不再回调
            BaseResultCodeHandler handler = BaseResultCodeHandleLogic.Companion.getInstance().getHandler();
            if (handler != null && handler.handleFailure(response)) {
                return;
            }
        }
        // Null data or a payload that is not a DataResponse reaches this call, and its boolean
        // result is ignored.
        onUnhandledResponse(data);
    }

    /**
     * 请求数据成功，仅在 DataResponse.success() 为 true 时才回调此方法
     */
    public abstract void onDataSuccess(T data);

    /**
     * 请求未处理返回，一般用于未处理的失败回调
     */
    public abstract boolean onUnhandledResponse(@Nullable T data);
}
