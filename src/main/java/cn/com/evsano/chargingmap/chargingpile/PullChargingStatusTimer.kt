/*
 * Maps any error to a single-shot timer of ORDER_POLL_INTERVAL seconds, ignoring the Throwable
 * itself.
 */
package cn.com.evsano.chargingmap.chargingpile

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

class PullChargingStatusTimer(
    private val manager: ChargingPileStateManagerKt
) : ((Throwable) -> ObservableSource<out Long>) {
    override fun invoke(it: Throwable): ObservableSource<out Long> {
        return Observable.timer(manager.ORDER_POLL_INTERVAL.toLong(), TimeUnit.SECONDS)
    }
}
