package com.nio.paymentsdk.utils

import kotlinx.coroutines.Job
import shellsuperv.vmppro

object FlowCountDown {
    init {
        // Loads the native method bodies of this class
        vmppro.init(581)
    }

    @JvmStatic external fun countDown(total: Int, countDownCallback: FlowCountDown.CountDownCallback?): Disposable
    interface CountDownCallback {
        fun onStart()
        fun onNext(second: Int)
        fun onCompletion()
    }

    interface Disposable {
        fun dispose()
    }

    class CountDownDisposable(private val job: Job) : Disposable {
        override external fun dispose()

        companion object {
            // A companion init runs with the enclosing class's static initializer, so dispose is
            // bound before any instance exists.
            init {
                vmppro.init(885)
            }
        }
    }
}
