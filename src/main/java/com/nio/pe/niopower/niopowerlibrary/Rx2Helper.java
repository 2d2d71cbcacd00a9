/*
 * RxJava 2 helpers for server replies wrapped in BaseModel. Its transformers pass successful
 * replies on and turn any other reply into a ServiceException that carries a negative error code
 * chosen by mapErrorCode. It also offers a scheduler transformer, small Action and Consumer
 * adapters, and toObserver, which wraps a Callback in a LambdaObserver so failures reach it as
 * codes.
 */
package com.nio.pe.niopower.niopowerlibrary;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class Rx2Helper {
    public static final String TAG = "Rx2Helper";

    /**
     * Pretty-printing Gson that jsonLoggingPredicate uses to serialize each item.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static final Consumer<Object> EMPTY_CONSUMER = new Consumer<Object>() {
        @Override
        public void accept(Object ignore) {
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    };


    public static int getErrorCode(BaseModel result) {
        return mapErrorCode(result);
    }

    /**
     * One shared instance serves every T because accept never reads its argument.
     */
    public static <T> Consumer<T> emptyConsumer() {
        // noinspection unchecked
        return (Consumer<T>) EMPTY_CONSUMER;
    }

    public static <T extends BaseModel<?>> Observable<T> toErrorObservable(T result) {
        return Observable.error(new ServiceException(mapErrorCode(result), result));
    }

    public static <T> ObservableTransformer<BaseModel<T>, BaseModel<T>> checkSuccess() {
        // A successful reply passes through unchanged. Any other reply, including one with a null
        // result_code, becomes a ServiceException error that ends the stream.
        return upstream -> upstream.flatMap((Function<BaseModel<T>, ObservableSource<BaseModel<T>>>) model -> {
            if (model.isSuccess()) {
                return Observable.just(model);
            }
            return toErrorObservable(model);
        });
    }

    /**
     * Makes the same check as checkSuccess but keeps the caller's BaseModel subclass as the stream
     * type.
     */
    public static <T extends BaseModel<?>> ObservableTransformer<T, T> checkSuccessModel() {
        return upstream -> upstream.flatMap((Function<T, ObservableSource<T>>) model -> {
            if (model.isSuccess()) {
                return Observable.just(model);
            }
            return toErrorObservable(model);
        });
    }

    public static <T> ObservableTransformer<BaseModel<T>, T> extractData() {
        return upstream -> upstream.flatMap(
                (Function<BaseModel<T>, ObservableSource<T>>) result -> {
                    if (result.isSuccess()) {
                        // Emits only the payload. RxJava 2's just rejects null, so a successful
                        // reply with null data ends the stream with a NullPointerException
                        // instead.
                        return Observable.just(result.getData());
                    }
                    final int errCode = getErrorCode(result);
                    return Observable.<T>error(new ServiceException(errCode, result));
                }
        );
    }

    public static <T> Consumer<T> toConsumer(final Action action) {
        return new Consumer<T>() {
            @Override
            public void accept(T ignore) throws Exception {
                action.run();
            }
        };
    }

    public static Action combineActions(final Action... actions) {
        return new Action() {

            @Override
            public void run() throws Exception {
                // Runs the actions in array order. The first one that throws stops the rest, and
                // its exception propagates. An empty array makes a no-op.
                for (final Action action: actions) {
                    action.run();
                }
            }
        };
    }

    /**
     * Requires a non-null result. Each branch tests one distinct code, ignoring case, so at most
     * one branch matches. For example, a result_code of AUTH_FAILED gives -6, while success, null
     * or any unlisted code falls through to -4.
     */
    private static int mapErrorCode(BaseModel<?> result) {
        int errCode;
        if (result.isResourceNotFound()) {
            errCode = -5;
        } else if (result.isAuthFailed()) {
            errCode = -6;
        } else if (result.isInvalidParam()) {
            errCode = -8;
        } else if (result.isRequestForbidden()) {
            errCode = -7;
        } else if (result.isInternalError()) {
            errCode = -9;
        } else if (result.isRepeatOperation()) {
            errCode = -12;
        } else if (result.isFrequentOperation()) {
            errCode = -13;
        } else if (result.isBlacklistedInput()) {
            errCode = -11;
        } else if (result.isRequireCaptcha()) {
            errCode = -14;
        } else if (result.isTemporarilyUnavailable()) {
            errCode = -15;
        } else if (result.isSignFailed()) {
            errCode = -16;
        } else if (result.isVCSendingUpperLimitReached()) {
            errCode = -17;
        } else if (result.isCaptchaError()) {
            errCode = -18;
        } else if (result.isFrequentPinError()) {
            errCode = -20;
        } else if (result.isNeedPinVerify()) {
            errCode = -19;
        } else if (result.isPinError()) {
            errCode = -21;
        } else {
            errCode = -4;
        }
        return errCode;
    }

    public static <T> ObservableTransformer<T, T> applyIoToMainThread() {
        // Subscription work runs on the io scheduler and items are delivered on the Android main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Predicate<T> jsonLoggingPredicate() {
        return new Predicate<T>() {
            @Override
            public boolean test(T t) throws Exception {
                // The JSON string is built and then discarded. The predicate always returns true,
                // so in a filter it never drops an item.
                GSON.toJson(t);
                return true;
            }
        };
    }

    public static <T> Observer<? super T> toObserver(final Callback<T> callback) {
        // The completion and subscription hooks are no-ops; only the callback sees events.
        return new LambdaObserver<>(callback, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
