/*
 * Returns the input observable with every item emitted three seconds later, as a
 * stream-transforming function object.
 */
package cn.com.evsano.chargingmap.chargingpile

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

object AutoPayDelay : Function1<Observable<Any>, ObservableSource<*>> {
    override fun invoke(objectObservable: Observable<Any>): ObservableSource<*> {
        return objectObservable.delay(3, TimeUnit.SECONDS)
    }
}
