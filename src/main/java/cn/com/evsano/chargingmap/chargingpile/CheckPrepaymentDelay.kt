/*
 * Delays each emission of the given observable by one second, so a handler built on it spaces out
 * each round.
 */
package cn.com.evsano.chargingmap.chargingpile

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

object CheckPrepaymentDelay : ((Observable<Any>) -> ObservableSource<*>) {
    override fun invoke(it: Observable<Any>): ObservableSource<*> {
        return it.delay(1L, TimeUnit.SECONDS)
    }
}
