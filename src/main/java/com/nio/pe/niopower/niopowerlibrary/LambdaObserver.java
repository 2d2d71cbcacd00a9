/*
 * Bridges an RxJava Observer onto a Callback. Values go to onSuccess. ServiceException failures go
 * to onServiceError or onError with their codes, and other failures go to onError(-1, ""). The
 * object is its own Disposable and keeps the upstream subscription in its AtomicReference; the
 * first terminal event disposes it, so later events are dropped. A throw from onSuccess or from
 * the subscribe hooks becomes an onError, while a throw from the error or complete path goes to
 * RxJavaPlugins.
 */
package com.nio.pe.niopower.niopowerlibrary;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

final class LambdaObserver<T> extends AtomicReference<Disposable>
        implements Observer<T>, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;

    /**
     * Shared no-op adapter, so onSubscribe can call mCallbackAdapter without a null check when the
     * callback is not an Adapter.
     */
    private static final Callback.Adapter<Object> DEFAULT_CALLBACK_ADAPTER
            = new Callback.Adapter<Object>();

    public final Callback<? super T> mCallback;
    public final Callback.Adapter<? super T> mCallbackAdapter;
    public final Consumer<? super Disposable> mOnSubscribe;
    public final Action mOnComplete;

    public LambdaObserver(Callback<? super T> callback,
                          Action onComplete,
                          Consumer<? super Disposable> onSubscribe) {
        this.mCallback = callback;
        this.mOnComplete = onComplete;
        this.mOnSubscribe = onSubscribe;

        if (callback instanceof Callback.Adapter) {
            // noinspection unchecked
            mCallbackAdapter = (Callback.Adapter) callback;
        } else {
            // use Adapter as null pattern
            // noinspection unchecked
            mCallbackAdapter = DEFAULT_CALLBACK_ADAPTER;
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // DISPOSED is a shared sentinel, so an identity comparison tells whether dispose has run.
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Disposing before running the action marks the observer as terminated, so any later
            // onNext or onError is ignored.
            dispose();
            try {
                mOnComplete.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            dispose();
            try {
                if (e instanceof ServiceException) {
                    final ServiceException ex = (ServiceException) e;
                    if (mCallback instanceof Callback2) {
                        ((Callback2) mCallback).onServiceError(
                                ex.errorCode(), ex.resultCode(), ex.message());
                    } else {
                        mCallback.onError(ex.errorCode(), ex.message());
                    }
                } else {
                    // A failure that is not a ServiceException carries no code or text, so the
                    // callback sees -1 and an empty message.
                    mCallback.onError(-1, "");
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                // The original error and the callback's own failure are reported together, because
                // neither can reach the callback any more.
                RxJavaPlugins.onError(new CompositeException(e, t));
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                mCallback.onSuccess(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A throwing onSuccess ends the subscription. onError disposes upstream and,
                // unless the thrown object is a ServiceException, reports -1 and an empty message.
                onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable; a later one is disposed and the hooks do not
        // run again.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                mCallbackAdapter.onSubscribe(this);
                mOnSubscribe.accept(this);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                onError(t);
            }
        }
    }
}
