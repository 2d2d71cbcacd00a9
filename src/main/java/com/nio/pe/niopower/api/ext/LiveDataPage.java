/*
 * Holds up to five optional callbacks, each taking a BaseResponse<T>, which a caller registers and
 * other code reads back through the getters. Each callback has two writers, a short-named method
 * such as success(...) and a setter such as setSuccess(...), and both assign the same field, so
 * the last call wins and passing null clears the slot. Nothing in the class invokes the callbacks,
 * and a getter returns null for any slot never set, so readers must check before calling.
 */
package com.nio.pe.niopower.api.ext;

import com.nio.pe.niopower.coremodel.network.BaseResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class LiveDataPage<T> {

    /**
     * The fields accept a function of any supertype of BaseResponse<T>, so a handler written for a
     * broader response type can be stored here.
     */
    @Nullable
    private Function1<? super BaseResponse<T>, Unit> authFail;

    @Nullable
    private Function1<? super BaseResponse<T>, Unit> error;

    @Nullable
    private Function1<? super BaseResponse<T>, Unit> fail;

    @Nullable
    private Function1<? super BaseResponse<T>, Unit> loading;

    @Nullable
    private Function1<? super BaseResponse<T>, Unit> success;

    public final void authFail(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.authFail = function1;
    }

    public final void error(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.error = function1;
    }

    public final void fail(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.fail = function1;
    }

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getAuthFail() {
        // This narrowing through the raw Function1 is an unchecked cast; it holds at run time
        // because a function that accepts a supertype also accepts BaseResponse<T>.
        return (Function1<BaseResponse<T>, Unit>) (Function1) this.authFail;
    }

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getError() {
        return (Function1<BaseResponse<T>, Unit>) (Function1) this.error;
    }

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getFail() {
        return (Function1<BaseResponse<T>, Unit>) (Function1) this.fail;
    }

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getLoading() {
        return (Function1<BaseResponse<T>, Unit>) (Function1) this.loading;
    }

    @Nullable
    public final Function1<BaseResponse<T>, Unit> getSuccess() {
        return (Function1<BaseResponse<T>, Unit>) (Function1) this.success;
    }

    public final void loading(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.loading = function1;
    }

    public final void setAuthFail(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.authFail = function1;
    }

    public final void setError(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.error = function1;
    }

    public final void setFail(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.fail = function1;
    }

    public final void setLoading(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.loading = function1;
    }

    public final void setSuccess(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.success = function1;
    }

    public final void success(@Nullable Function1<? super BaseResponse<T>, Unit> function1) {
        this.success = function1;
    }
}
