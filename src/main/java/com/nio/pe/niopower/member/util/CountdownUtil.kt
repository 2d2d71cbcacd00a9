/*
 * Turns one shared 100 ms main-thread tick into per-view callbacks; the tick is pushed through a
 * LiveData and rescheduled only while that LiveData has observers. Each view holds at most one
 * observer, bound to a lifecycle owner and removed by removeObserver or when the view detaches
 * from its window. addCountdownObserver narrows the ticks to one callback per elapsed whole
 * second.
 */
package com.nio.pe.niopower.member.util

import android.os.SystemClock
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.nio.pe.niopower.kts.exts.global.postMainDelayed
import com.nio.pe.niopower.kts.ld.ILiveDataEditable
import com.nio.pe.niopower.kts.ld.MyLiveData

object CountdownUtil{

    private val tickLiveData = MyLiveData<Unit>()

    private val countDownRun = object : Runnable, ILiveDataEditable {
        override fun run() {
            postValue(tickLiveData, Unit)
            // Once the last observer is gone the chain of reposts ends here; the next addObs
            // starts it again.
            if (tickLiveData.hasObservers()) {
                postTick()
            }
        }
    }

    /**
     * Keeps each view's observer together with its detach listener so removeObserver can undo
     * both.
     */
    private val observersByView = ArrayMap<Any, Pair<Observer<Unit>, View.OnAttachStateChangeListener>>()

    fun addObs(view: View, owner: LifecycleOwner, obs: Observer<Unit>) {
        // A second registration for the same view replaces the first instead of stacking.
        removeObserver(view)
        val dListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                tickLiveData.removeObserver(obs)
                observersByView.remove(view)
            }
        }
        view.addOnAttachStateChangeListener(dListener)
        tickLiveData.observe(owner, obs)
        observersByView[view] = obs to dListener
        postTick()
    }

    //加时间，传View，LiveCycle的owner
    //添加倒计时，传一个秒数改变的观察者
    fun addCountdownObserver(view: View, owner: LifecycleOwner, obs: () -> Unit) {
        val start = SystemClock.elapsedRealtime()
        // Starts at -1 so that the first tick, at 0 seconds, already fires obs.
        var lastSeconds = -1
        addObs(view, owner) {
            // For example, 2350 ms after registration this gives 2, and obs runs only when the
            // value moves from 1 to 2.
            val seconds = ((SystemClock.elapsedRealtime() - start) / 1000).toInt()
            if (seconds != lastSeconds) {
                lastSeconds = seconds
                obs()
            }
        }
    }

    fun removeObserver(view: View) {
        val pair = observersByView.remove(view)
        if (pair != null) {
            tickLiveData.removeObserver(pair.first)
            view.removeOnAttachStateChangeListener(pair.second)
        }
    }

    private fun postTick() {
        postMainDelayed(100, countDownRun)
    }

}
