/*
 * Process-wide singleton tracking a verification-code resend countdown. startCountdown marks it
 * busy and records each tick in elapsedSeconds, and reset, run on completion, makes it ready
 * again. Fields are volatile because ticks arrive on an RxJava scheduler thread while callers read
 * them.
 */
package com.nio.pe.niopower.myinfo.viewmodel

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VerifyVerificationCodeTimer private constructor() {

    @Volatile
    private var elapsedSeconds = 0L
    @Volatile
    private var isReady = true
    @Volatile
    private var timerDisposable: Disposable? = null

    companion object {
        private val instanceLazy = lazy {
            VerifyVerificationCodeTimer()
        }

        fun getInstance(): VerifyVerificationCodeTimer = instanceLazy.value
    }

    fun getElapsedSeconds(): Long {
        return elapsedSeconds
    }

    fun isReady(): Boolean {
        return isReady
    }

    fun getDisposable(): Disposable? {
        return timerDisposable
    }

    fun isAvailable(): Boolean {
        return isReady
    }

    fun setElapsedSeconds(elapsedSeconds: Long) {
        this.elapsedSeconds = elapsedSeconds
    }

    fun setReady(ready: Boolean) {
        isReady = ready
    }

    fun setDisposable(disposable: Disposable?) {
        this.timerDisposable = disposable
    }

    @Synchronized
    fun startCountdown() {
        isReady = false
        // intervalRange(0, 59, 0, 1, SECONDS) emits 0 at once, then 1..58 one second apart, so
        // elapsedSeconds ends at 58 about 58 seconds in, before doOnComplete resets it to 0.
        timerDisposable = Flowable.intervalRange(
            0L,
            59L,
            0L,
            1L,
            TimeUnit.SECONDS
        ).doOnNext {
            setElapsedSeconds(it)
        }.doOnComplete {
            reset()
        }.subscribe()

    }

    @Synchronized
    fun reset() {
        isReady = true
        elapsedSeconds = 0L
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
    }
}
