/*
 * Result listener driven by LambdaObserver: onSuccess for each delivered value, and onError with a
 * numeric code and message on failure.
 */
package com.nio.pe.niopower.niopowerlibrary;

import io.reactivex.disposables.Disposable;

/**
 * @see Callback2
 */
public interface Callback<R> {

    void onSuccess(R data);

    void onError(int code, String message);

    class Adapter<R> implements Callback<R> {

        @Override
        public void onError(int code, String message) { }

        @Override
        public void onSuccess(R data) { }

        /**
         * LambdaObserver calls this with itself on subscribe, so a subclass can keep the
         * Disposable and cancel later.
         */
        public void onSubscribe(Disposable disposable) {

        }
    }
}
