/*
 * Ignores the given error and returns a timer that emits a single 0L after five seconds, then
 * completes.
 */
package cn.com.evsano.chargingmap.chargingpile

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

object AutoPayTimerRetry : Function1<Throwable, ObservableSource<out Long>> {
    override fun invoke(throwable: Throwable): ObservableSource<out Long> {
        return Observable.timer(5, TimeUnit.SECONDS)
    }
}
