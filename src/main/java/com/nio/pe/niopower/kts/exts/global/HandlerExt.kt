/*
 * Wraps main-thread posting around one shared main-looper Handler. Most helpers first remove any
 * pending post of the same Runnable, so posting the same instance again replaces it rather than
 * queuing a second copy. The lifecycle variants add an observer that cancels the delayed Runnable
 * on ON_DESTROY and then unregisters itself. Thread checks let work run at once when the caller is
 * already on the main looper.
 */
package com.nio.pe.niopower.kts.exts.global

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The arguments are swapped so a trailing lambda can follow the delay.
 */
fun Handler.postDelayed(delayMillis: Long, run: Runnable) {
	postDelayed(run, delayMillis)
}

/**
 * 不会造成内存泄漏，配合超时常用
 * val handler = Handler()
 * handler.postDelayed({
 *   LogService.log(mTagName,"DataSource2mRetry")
 *   mRetrySubscription1(true)
 * }, 5000)
 * 修改为：
 * Handler().postDelayedWithLifecycle(lifecycle, 5000) {
 *   LogService.log(mTagName,"DataSource2mRetry")
 *   mRetrySubscription1(true)
 * }
 */
fun Handler.postDelayedWithLifecycle(
		lifecycle: Lifecycle,
		timeOutMills: Long,
		run: Runnable,
) {
	// The Runnable is posted first and then withdrawn at once if the lifecycle is already
	// destroyed, so a destroyed owner never runs it.
	postDelayed(run, timeOutMills)
	if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
		removeCallbacks(run)
	} else {
		lifecycle.addObserver(
				object : LifecycleEventObserver {
					override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
						if (event == Lifecycle.Event.ON_DESTROY) {
							removeCallbacks(run)
							// The observer unregisters itself, so the lifecycle no longer holds it
							// after the one cancel.
							lifecycle.removeObserver(this)
						}
					}
				}
		)
	}
}

/**
 * Removal by instance only works when callers pass the same Runnable object, since each new lambda
 * is a different instance.
 */
private val mainHandler = Handler(Looper.getMainLooper())

/**
 * 根据runnable去重了，所以在mainHandler基础上封装下，减少接入成本
 */
fun postMain(run: Runnable) {
	mainHandler.removeCallbacks(run)
	mainHandler.post(run)
}

fun postMainDelayed(delayInMillis: Long, run: Runnable) {
	mainHandler.removeCallbacks(run)
	mainHandler.postDelayed(run, delayInMillis)
}

fun postMainWithLifecycle(
		lifecycle: Lifecycle,
		timeOutMills: Long,
		run: Runnable,
) {
	// An earlier pending post of this Runnable is dropped, but that earlier call's observer stays
	// registered until ON_DESTROY.
	mainHandler.removeCallbacks(run)
	mainHandler.postDelayedWithLifecycle(lifecycle, timeOutMills, run)
}

/**
 * 主线程在消息队列空闲时执行
 */
fun postMainOnIdle(delayInMillis: Long = 0, run: () -> Unit) {
	// This Runnable always runs on the main thread, so the idle handler joins the main queue;
	// returning false removes it after one run.
	val r = Runnable {
		Looper.myQueue().addIdleHandler {
			run.invoke()
			false
		}
	}
	// A new Runnable is built on each call, so two postMainOnIdle calls never replace each other.
	if (delayInMillis <= 0) {
		postMainNow(r)
	} else {
		postMainDelayed(delayInMillis, r)
	}
}

fun postMainNow(run: Runnable) {
	mainHandler.removeCallbacks(run)
	// On the main looper the Runnable runs synchronously, ahead of any messages already queued.
	if (Looper.myLooper() == Looper.getMainLooper()) {
		run.run()
	} else {
		mainHandler.post(run)
	}
}

fun runOnMainThread(call: () -> Unit) {
	if (Looper.myLooper() == Looper.getMainLooper()) {
		call()
	} else {
		// A fresh lambda is wrapped here, so repeated calls are not merged.
		postMain { call() }
	}
}

/**
 * 在主线程且已经初始化成功之后执行
 */
fun postMainIfCreated(owner: LifecycleOwner, call: () -> Unit) {
	if (Looper.myLooper() == Looper.getMainLooper()) {
		// Below CREATED the call is silently dropped; off the main thread the same check runs
		// later, when the post executes.
		if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
			call()
		}
	} else {
		postMain {
			if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
				call()
			}
		}
	}
}

fun removeMainCallbacks(runnable: Runnable) {
	mainHandler.removeCallbacks(runnable)
}
