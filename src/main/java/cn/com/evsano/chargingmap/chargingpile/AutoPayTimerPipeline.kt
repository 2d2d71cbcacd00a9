/*
 * Turns a stream of errors into timer ticks: flatMap sends each error to AutoPayTimerRetry, so
 * every error yields its own tick five seconds later.
 */
package cn.com.evsano.chargingmap.chargingpile

import io.reactivex.Observable
import io.reactivex.ObservableSource

object AutoPayTimerPipeline : Function1<Observable<Throwable>, ObservableSource<*>> {

    override fun invoke(objectObservable: Observable<Throwable>): ObservableSource<*> {
        return objectObservable.flatMap { AutoPayTimerRetry(it) }
    }
}
