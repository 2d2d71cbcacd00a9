/*
 * Older callback holder, deprecated in favor of RequestCallback2. It has the same start, success,
 * error and finish slots as Request2Callback plus a cancel slot. Every slot is nullable, and each
 * has two setters that overwrite the same field. The class is not final, so it can be subclassed.
 */
package com.nio.lego.lib.core.network.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * 描述：对于回调的封装
 */
@kotlin.Deprecated(message = "use RequestCallback2")
public class RequestCallback<T>{

    /**
     * 请求开始
     */
    @Nullable
    private Function0<Unit> onStart;

    /**
     * 取消请求
     */
    @Nullable
    private Function0<Unit> onCancel;

    /**
     * 错误返回时
     */
    @Nullable
    private Function1<? super ErrorData, Unit> onError;

    /**
     * 结束请求
     */
    @Nullable
    private Function0<Unit> onFinish;

    /**
     * 请求成功
     */
    @Nullable
    private Function1<? super T, Unit> onSuccess;

    /**
     * 请求开始
     */
    @Nullable
    public Function0<Unit> getOnStart() {
        return onStart;
    }

    public void setOnStart(@Nullable Function0<Unit> onStart) {
        this.onStart = onStart;
    }

    /**
     * 请求成功
     */
    @Nullable
    public Function1<T, Unit> getOnSuccess() {
        // The raw cast drops the wildcard; the stored function accepts any supertype of T, so
        // callers may pass it a T.
        return (Function1) onSuccess;
    }

    public void setOnSuccess(@Nullable Function1<? super T, Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }

    /**
     * 错误返回时
     */
    @Nullable
    public Function1<ErrorData, Unit> getOnError() {
        // Raw cast from a consumer of any ErrorData supertype; calling it with an ErrorData stays
        // valid.
        return (Function1) onError;
    }

    public void setOnError(@Nullable Function1<? super ErrorData, Unit> onError) {
        this.onError = onError;
    }

    /**
     * 取消请求
     */
    @Nullable
    public Function0<Unit> getOnCancel() {
        // Request2Callback has no such slot, so moving callers to that class drops the cancel
        // callback.
        return onCancel;
    }

    public void setOnCancel(@Nullable Function0<Unit> onCancel) {
        this.onCancel = onCancel;
    }

    /**
     * 结束请求
     */
    @Nullable
    public Function0<Unit> getOnFinish() {
        return onFinish;
    }

    public void setOnFinish(@Nullable Function0<Unit> onFinish) {
        this.onFinish = onFinish;
    }


    /**
     * The setXListener methods are final, so subclasses can override only the plain setters, which
     * write the same fields.
     */
    public final void setOnStartListener(@Nullable Function0<Unit> callback) {
        this.onStart = callback;
    }

    public final void setOnSuccessListener(@Nullable Function1<? super T, Unit> callback) {
        this.onSuccess = callback;
    }

    public final void setOnErrorListener(@Nullable Function1<? super ErrorData, Unit> callback) {
        this.onError = callback;
    }

    public final void setOnCancelListener(@Nullable Function0<Unit> callback) {
        this.onCancel = callback;
    }

    public final void setOnFinishListener(@Nullable Function0<Unit> callback) {
        this.onFinish = callback;
    }
}
