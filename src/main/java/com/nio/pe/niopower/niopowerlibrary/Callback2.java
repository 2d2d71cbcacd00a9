/*
 * Adds onServiceError, which LambdaObserver calls instead of onError for ServiceException
 * failures, also passing the raw result code. Adapter2 makes all three callbacks no-ops.
 */
package com.nio.pe.niopower.niopowerlibrary;

public interface Callback2<R> extends Callback<R> {

    class Adapter2<R> extends Adapter<R> implements Callback2<R> {

        @Override
        public void onError(int code, String message) { }

        @Override
        public void onServiceError(int code, String resultCode, String message) { }

        @Override
        public void onSuccess(R data) { }
    }

    void onServiceError(int code, String resultCode, String message);
}
