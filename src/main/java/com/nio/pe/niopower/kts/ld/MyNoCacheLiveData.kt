/*
 * Broadcasts values to observers without keeping a current value, so an observer added later never
 * receives earlier values. Calls from other threads are re-queued through postMain, so the
 * observer map and dispatch flags are only touched on the main looper thread. Each observer is
 * wrapped by kind. Always-active wrappers deliver at once. Lifecycle-bound wrappers deliver only
 * while their owner is at least STARTED; otherwise they hold the newest value and replay it on a
 * later lifecycle event, and they remove themselves when the owner is destroyed.
 */
package com.nio.pe.niopower.kts.ld

import android.annotation.SuppressLint
import android.os.Looper
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.nio.pe.niopower.kts.exts.global.postMain

@SuppressLint("RestrictedApi")
open class MyNoCacheLiveData<T> : ILiveData<T> {

    private val observers = SafeIterableMap<Observer<in T>, ObserverWrapper<T>>()
    /**
     * True while the observer loop in dispatchValue runs; a nested call sees it and only swaps in
     * its value.
     */
    private var dispatchingValue = false
    /**
     * Set by a nested dispatchValue to stop the current pass and restart it with latestValue.
     */
    private var dispatchInvalidated = false
    /**
     * Latest value handed to dispatchValue while a dispatch is running; cleared once it ends.
     */
    private var latestValue: Any? = null

    open fun dispatchValue(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Re-entrant call from inside an observer: e.g. observers A and B, A receives 1 and
            // dispatches 2, so the pass breaks, B never sees 1, and both then get 2.
            if (dispatchingValue) {
                latestValue = value
                dispatchInvalidated = true
                return
            }
            dispatchingValue = true
            latestValue = value
            do {
                dispatchInvalidated = false
                @Suppress("UNCHECKED_CAST")
                val current = latestValue as T
                // iteratorWithAdditions also visits observers registered during this pass.
                val iterator: Iterator<Map.Entry<Observer<in T>, ObserverWrapper<T>>> = observers.iteratorWithAdditions()
                while (iterator.hasNext()) {
                    iterator.next().value.notifyChange(current)
                    if (dispatchInvalidated) {
                        break
                    }
                }
            } while (dispatchInvalidated)
            latestValue = null
            dispatchingValue = false
        } else {
            // Same dispatch logic, run later on the main thread, so the nesting flags are never
            // read from two threads.
            postMain {
                if (dispatchingValue) {
                    latestValue = value
                    dispatchInvalidated = true
                    return@postMain
                }
                dispatchingValue = true
                latestValue = value
                do {
                    dispatchInvalidated = false
                    @Suppress("UNCHECKED_CAST")
                    val current = latestValue as T
                    val iterator: Iterator<Map.Entry<Observer<in T>, ObserverWrapper<T>>> = observers.iteratorWithAdditions()
                    while (iterator.hasNext()) {
                        iterator.next().value.notifyChange(current)
                        if (dispatchInvalidated) {
                            break
                        }
                    }
                } while (dispatchInvalidated)
                latestValue = null
                dispatchingValue = false
            }
        }
    }

    fun setNoCacheValue(value: T) {
        dispatchValue(value)
    }

    override fun hasObservers(): Boolean {
        return observers.size() > 0
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A destroyed owner would never send another event, so registering it is skipped.
            if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                // ignore
                return
            }
            val wrapper = LifecycleBoundObserver(owner, observer)
            // putIfAbsent returns the wrapper already stored for this observer, or null if the new
            // one was added.
            val existing = observers.putIfAbsent(observer, wrapper)
            if (existing != null && !existing.isAttachedTo(owner)) {
                throw IllegalArgumentException("Cannot add the same observer with different lifecycles")
            }
            // Same observer and same owner: keep the first registration and do not add a second
            // lifecycle observer.
            if (existing != null) {
                return
            }
            // Adding the wrapper makes the lifecycle call onStateChanged with the owner's current
            // state.
            owner.lifecycle.addObserver(wrapper)
        } else {
            postMain {
                if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
                    // ignore
                    return@postMain
                }
                val wrapper = LifecycleBoundObserver(owner, observer)
                val existing = observers.putIfAbsent(observer, wrapper)
                if (existing != null && !existing.isAttachedTo(owner)) {
                    throw IllegalArgumentException("Cannot add the same observer with different lifecycles")
                }
                if (existing != null) {
                    return@postMain
                }
                owner.lifecycle.addObserver(wrapper)
            }
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val wrapper: ObserverWrapper<T> = AlwaysActiveObserver(observer)
            // If the observer was already registered as always-active, the call changes nothing.
            val existing = observers.putIfAbsent(observer, wrapper)
            if (existing is LifecycleBoundObserver) {
                throw IllegalArgumentException("Cannot add the same observer with different lifecycles")
            }
        } else {
            postMain {
                val wrapper: ObserverWrapper<T> = AlwaysActiveObserver(observer)
                val existing = observers.putIfAbsent(observer, wrapper)
                if (existing is LifecycleBoundObserver) {
                    throw IllegalArgumentException("Cannot add the same observer with different lifecycles")
                }
            }
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A missing observer is ignored; detach lets a lifecycle-bound wrapper unregister from
            // its owner and drop any held value.
            val removed = observers.remove(observer) ?: return
            removed.detach()
        } else {
            postMain {
                val removed = observers.remove(observer) ?: return@postMain
                removed.detach()
            }
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Removing entries while iterating relies on SafeIterableMap allowing removal during
            // iteration.
            for ((key, value) in observers) {
                if (value.isAttachedTo(owner)) {
                    removeObserver(key)
                }
            }
        } else {
            postMain {
                for ((key, value) in observers) {
                    if (value.isAttachedTo(owner)) {
                        removeObserver(key)
                    }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    internal abstract class ObserverWrapper<T>(val observer: Observer<in T>) {
        abstract fun notifyChange(value: T)
        open fun detach() {}

        open fun isAttachedTo(owner: LifecycleOwner): Boolean {
            return false
        }

    }

    internal class AlwaysActiveObserver<T>(observer: Observer<in T>) :
        ObserverWrapper<T>(observer) {
        override fun notifyChange(value: T) {
            observer.onChanged(value)
        }
    }

    /**
     * Declared inner so it can reach the outer removeObserver when its owner is destroyed.
     */
    internal inner class LifecycleBoundObserver(mOwner: LifecycleOwner, observer: Observer<in T>) :
        ObserverWrapper<T>(observer), LifecycleEventObserver {
        val owner: LifecycleOwner = mOwner
        private var lastValue: T? = null
        /**
         * Kept apart from lastValue because null may be a real T, so a null lastValue does not
         * mean nothing is pending.
         */
        private var pending = false

        override fun isAttachedTo(owner: LifecycleOwner): Boolean {
            return this.owner === owner
        }

        override fun detach() {
            owner.lifecycle.removeObserver(this)
            lastValue = null
            pending = false
        }

        override fun notifyChange(value: T) {
            // Below STARTED only the newest value is held: values 1 and 2 arriving while stopped
            // lead to just 2 on restart.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                observer.onChanged(value)
                lastValue = null
                pending = false
            } else {
                lastValue = value
                pending = true
            }
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            var currentState = owner.lifecycle.currentState
            // Removing on destruction also takes the wrapper off the lifecycle through detach.
            if (currentState === Lifecycle.State.DESTROYED) {
                removeObserver(observer)
                return
            }
            // Deliver a held-back value until the lifecycle state stops changing
            var prevState: Lifecycle.State? = null
            while (prevState !== currentState) {
                if (pending) {
                    @Suppress("UNCHECKED_CAST")
                    notifyChange(lastValue as T)
                }
                prevState = currentState
                // The state is read again because onChanged may move the lifecycle; if it is still
                // below STARTED, the value stays pending.
                currentState = owner.lifecycle.currentState
            }
        }
    }
}
