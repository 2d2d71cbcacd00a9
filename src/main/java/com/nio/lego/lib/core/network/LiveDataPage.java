/*
 * Collects up to five optional callbacks, one per request outcome (success, error, fail, authFail,
 * loading), each taking the BaseResponse. The class only stores them and never invokes them
 * itself. Each short-named method does the same as its matching setX method.
 */
package com.nio.lego.lib.core.network;

import androidx.annotation.Keep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@Keep
public final class LiveDataPage<T> {

    /**
     * Typed with ? super BaseResponse<T> so a handler that accepts a wider type can be stored.
     * Unset handlers stay null, so callers must check before invoking.
     */
    @Nullable
    private Function1<? super BaseResponse<T>, Unit> success;
    @Nullable
    private Function1<? super BaseResponse<T>, Unit> error;
    @Nullable
    private Function1<? super BaseResponse<T>, Unit> fail;
    @Nullable
    private Function1<? super BaseResponse<T>, Unit> authFail;
    @Nullable
    private Function1<? super BaseResponse<T>, Unit> loading;

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getSuccess() {
        // Unchecked raw cast to the exact type. Any stored function accepts a BaseResponse<T>, so
        // invoking the result still works.
        return (Function1) this.success;
    }

    public final void setSuccess(@Nullable Function1<? super BaseResponse<T>, Unit> success) {
        this.success = success;
    }

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getError() {
        return (Function1) this.error;
    }

    public final void setError(@Nullable Function1<? super BaseResponse<T>, Unit> error) {
        this.error = error;
    }

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getFail() {
        return (Function1) this.fail;
    }

    public final void setFail(@Nullable Function1<? super BaseResponse<T>, Unit> fail) {
        this.fail = fail;
    }

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getAuthFail() {
        return (Function1) this.authFail;
    }

    public final void setAuthFail(@Nullable Function1<? super BaseResponse<T>, Unit> authFail) {
        this.authFail = authFail;
    }

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getLoading() {
        return (Function1) this.loading;
    }

    public final void setLoading(@Nullable Function1<? super BaseResponse<T>, Unit> loading) {
        this.loading = loading;
    }

    /**
     * Has the same effect as setSuccess. Calling it again replaces the earlier handler instead of
     * adding a second one.
     */
    public final void success(@Nullable Function1<? super BaseResponse<T>, Unit> success) {
        this.success = success;
    }

    public final void error(@Nullable Function1<? super BaseResponse<T>, Unit> error) {
        this.error = error;
    }

    public final void fail(@Nullable Function1<? super BaseResponse<T>, Unit> fail) {
        this.fail = fail;
    }

    public final void authFail(@Nullable Function1<? super BaseResponse<T>, Unit> authFail) {
        this.authFail = authFail;
    }

    /**
     * Passing null here clears the loading handler, just as setLoading(null) does.
     */
    public final void loading(@Nullable Function1<? super BaseResponse<T>, Unit> loading) {
        this.loading = loading;
    }
}
