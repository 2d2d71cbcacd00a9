/*
 * Emits a countdown from the requested count down to 1 at a fixed interval and reports start, each
 * tick and completion to an optional callback on the main thread; the returned Disposable cancels
 * the job.
 */
package cn.com.evsano.chargingmap.chargingpile.chargingready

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

object FlowCountDownUtil {
  interface Disposable {
    fun dispose()
  }

  class CountDownDisposable(
    private val job: Job
  ) : Disposable {
    override fun dispose() {
      if (this.job.isActive) {
        this.job.cancel()
      }
    }
  }

  interface CountDownCallback {
    fun onStart()
    fun onNext(tick: Int)
    fun onCompletion()
  }

  fun countDown(everyTime:Int, timeMillis: Long, countDownCallback: CountDownCallback?) : Disposable {
    // At least one tick is emitted
    val total = if (everyTime<=0) 1 else everyTime

    return  flow {
      var countTimes = total
      while( countTimes > 0 ) {
        emit(countTimes)
        // The delay follows every emit, so everyTime 3 with timeMillis 1000 gives ticks 3, 2, 1 at
        // about 0, 1 and 2 seconds, and completion at about 3 seconds.
        delay(timeMillis)
        countTimes--
      }
    }
      .flowOn(Dispatchers.IO)
      .onStart {
        countDownCallback?.onStart()
      }
      .onCompletion {
        // This also runs when dispose cancels the job.
        countDownCallback?.onCompletion()
      }
      .onEach {
        countDownCallback?.onNext(it)
      }
      .launchIn(CoroutineScope(Dispatchers.Main))
      .run {
        CountDownDisposable(this)
      }
  }
}
