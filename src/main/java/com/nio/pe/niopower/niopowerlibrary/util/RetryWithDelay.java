/*
 * Handler for retryWhen. Each upstream error is zipped with an index from 0 to maxRetries. Indices
 * below maxRetries emit a timer, and its tick resubscribes the source. Index maxRetries emits an
 * error that ends the stream.
 */
package com.nio.pe.niopower.niopowerlibrary.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RetryWithDelay implements
        Function<Observable<? extends Throwable>, Observable<?>> {

    public static final String TAG = "RetryWithDelay";

    // 最大重试次数
    private int maxRetries;

    // 延迟时间，单位毫秒
    private long retryDelayMillis = -1;

    public RetryWithDelay(final int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public RetryWithDelay(final int maxRetries, final long retryDelayMillis) {
        this(maxRetries);
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> throwableObservable) throws Exception {
        // 这个范围包括maxRetries+1个参数, +1是因为我们包含了最初尝试连接的那次
        return throwableObservable
                .zipWith(Observable.range(0, maxRetries + 1),
                        (throwable, integer) -> toRetryIndex(throwable,integer))
                .flatMap(retryCount -> createRetrySource(retryCount));
    }

    /**
     * The throwable is ignored; only the zipped index drives the decision.
     */
    private static Integer toRetryIndex(Throwable throwable, Integer count) throws Exception {
        return count;
    }

    private ObservableSource createRetrySource(Integer retryCount) throws Exception {
        // 重试
        if (retryCount < maxRetries) {
            Timber.tag(TAG).d("retry count : %d", retryCount);
            // Default backoff: index 0 waits 1000 ms, 1 waits 3000 ms, 2 waits (2*2+1)*1000 = 5000
            // ms.
            long time = retryDelayMillis < 0 ? (retryCount * 2 + 1) * 1000 : retryDelayMillis;
            return Observable.timer(time, TimeUnit.MILLISECONDS);
        }
        Timber.tag(TAG).d("already retry count : %d ,but is error", maxRetries);
        // The terminal error carries only the retry count, not the upstream throwable.
        return Observable.error(new Throwable(
                "retry count : " + maxRetries + " ,but is error"));
    }
}
