/*
 * Runs pollingFunc on the main thread on a fixed schedule counted in seconds, and ties that
 * schedule to a Lifecycle it observes from construction. startPolling sets the polling flag.
 * Pausing disposes the interval, and resuming starts a fresh one while the flag is set.
 * stopPolling leaves the flag set, so a later resume polls again.
 */
package cn.com.evsano.common.base.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PollingRequest(
    private val period: Long,
    private val initialDelay: Long = 0L,
    private val duration: Int? = null,
    private val pollingFunc: () -> Unit,
    private val errorHandler: ((Throwable) -> Unit)? = null,
    lifecycle: Lifecycle
) : LifecycleObserver {
    private var polling = false
    var disposable: Disposable? = null

    /**
     * Whole polls that fit in duration, by integer division: duration 10 and period 3 give 3.
     */
    val maxCount: Long? = duration?.let { it / period }

    var lastPollTime:Long? = null
        private set

    init {
        lifecycle.addObserver(this)

    }



    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        if (polling) {
            stopPolling()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (polling) {
            restartPolling()
        }
    }

    fun startPolling() {

        // Disposes a live interval first so two schedules never run together.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }

        // The first tick comes after initialDelay seconds, then one each period seconds. An error,
        // including one thrown by pollingFunc, runs errorHandler and ends the stream.
        disposable = Observable.interval(initialDelay, period, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                pollingFunc.invoke()
            }, {
                errorHandler?.invoke(it)
            })

        polling = true
    }

    fun stopPolling() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
            disposable = null
        }
    }

    private fun restartPolling() {
        if (polling) {
            // 无论是否指定 duration，都重新开始轮询
            if(duration == null){
                startPolling()
            }else{
                startPolling()
            }
        }
    }


}
