package com.nio.pe.niopower.myinfo.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Counts down once a second on the main thread: emits seconds, seconds - 1, ..., 0, then completes.
 */
public class RxCountDown {
    public static Observable<Integer> countdown(int seconds) {
        final int time = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(tick -> time - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
