/*
 * Counts down whole numbers from a start value to 1 on a coroutine, waiting a fixed interval after
 * each. It reports the start, each remaining value and the end to a callback. It returns a handle
 * that stops the countdown early.
 */
package com.nio.pe.lib.common.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

object ChargingCountDownManager {

    @JvmStatic
    fun startCountDown(
        maxNum: Int, callBack: CountDownCallback?, delayMilliseconds: Long = 1000
    ): Disposable {
        // A start of 0 or below becomes 1, so the flow always emits at least one value.
        val startTime = 1.coerceAtLeast(maxNum)

        // flowOn moves only the emitting block to the IO dispatcher. The onStart, onEach and
        // onCompletion callbacks run on Main, which is the dispatcher of the scope passed to
        // launchIn.
        val countDownFlow = flow {
            for (timer in startTime downTo 1) {
                emit(timer)
                // The wait also follows the last value. With 3 seconds, the flow emits 3, 2 and 1,
                // and onCompletion fires about three intervals after the start.
                delay(delayMilliseconds)
            }
        }.flowOn(Dispatchers.IO)
            .onStart { callBack?.onStart() }
            .onCompletion { callBack?.onCompletion() }
            .onEach { remainingTime ->
                callBack?.onNext(remainingTime)
            }.launchIn(CoroutineScope(Dispatchers.Main))

        return CountDownDisposable(countDownFlow)
    }

    class CountDownDisposable(private val job: Job) : Disposable {
        override fun dispose() {
            // Cancelling also makes onCompletion fire.
            if (job.isActive) {
                job.cancel()
            }
        }
    }

    interface Disposable {
        fun dispose()
    }

    interface CountDownCallback {
        fun onStart()
        fun onNext(remainingTime: Int)
        fun onCompletion()
    }
}
