/*
 * Counts down once per second on the main thread, from total to 1. countDown builds a flow and
 * hooks the optional callback to its start, to each value and to its end. It launches the flow in
 * a fresh MainScope and wraps the job in a Disposable, so the caller can cancel it early.
 */
package com.nio.paymentsdk.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import shellsuperv.vmppro

object FlowCountDown {
    init {
        // Loads the native method bodies of this class
        vmppro.init(581)
    }

    /**
     * 在主线程每秒回调一次剩余次数，从total到1
     */
    @JvmStatic fun countDown(total: Int, countDownCallback: FlowCountDown.CountDownCallback?): Disposable {
        val job = flow {
            for (second in total downTo 1) {
                emit(second)
                // With total 3, the values 3, 2 and 1 arrive near 0s, 1s and 2s, and a total of
                // zero or less emits nothing.
                delay(1000)
            }
        }.onStart { countDownCallback?.onStart() }
            .onEach { countDownCallback?.onNext(it) }
            .onCompletion { countDownCallback?.onCompletion() }
            .launchIn(MainScope())
        return CountDownDisposable(job)
    }
    interface CountDownCallback {
        fun onStart()
        fun onNext(second: Int)
        fun onCompletion()
    }

    interface Disposable {
        fun dispose()
    }

    class CountDownDisposable(private val job: Job) : Disposable {
        override fun dispose() {
            // onCompletion still fires after this cancel, because onCompletion also runs when the
            // flow is cancelled.
            job.cancel()
        }

        companion object {
            init {
                vmppro.init(885)
            }
        }
    }
}
