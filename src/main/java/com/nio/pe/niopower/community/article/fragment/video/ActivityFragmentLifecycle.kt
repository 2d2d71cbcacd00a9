/*
 * Sends host lifecycle events to registered listeners. The host must call the matching method for
 * each event. Start, stop and destroy are also stored as flags, so a listener added late at once
 * gets the state it missed. Pause, resume, visibility and hidden changes go only to listeners
 * already registered when they happen.
 */
package com.nio.pe.niopower.community.article.fragment.video

import java.util.Collections
import java.util.WeakHashMap

class ActivityFragmentLifecycle {
    /**
     * Listeners are held weakly in a set backed by a WeakHashMap, so a listener nothing else
     * refers to drops out without being removed. Adding the same listener twice keeps one entry.
     */
    private val lifecycleListeners: MutableSet<LifecycleListener> =
        Collections.newSetFromMap(WeakHashMap<LifecycleListener, Boolean>())
    private var isStarted = false
    private var isDestroyed = false
    fun addListener(listener: LifecycleListener) {
        lifecycleListeners.add(listener)
        // Destroyed wins over started. A listener added before any onStart, or after onStop, gets
        // onStop.
        if (isDestroyed) {
            listener.onDestroy()
        } else if (isStarted) {
            listener.onStart()
        } else {
            listener.onStop()
        }
    }

    fun onStart() {
        isStarted = true
        for (lifecycleListener in lifecycleListeners) {
            lifecycleListener.onStart()
        }
    }

    fun onStop() {
        isStarted = false
        for (lifecycleListener in lifecycleListeners) {
            lifecycleListener.onStop()
        }
    }

    fun onDestroy() {
        isDestroyed = true
        for (lifecycleListener in lifecycleListeners) {
            lifecycleListener.onDestroy()
        }
    }

    fun onPause() {
        for (lifecycleListener in lifecycleListeners) {
            lifecycleListener.onPause()
        }
    }

    fun onResume() {
        for (lifecycleListener in lifecycleListeners) {
            lifecycleListener.onResume()
        }
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        for (lifecycleListener in lifecycleListeners) {
            lifecycleListener.setUserVisibleHint(isVisibleToUser)
        }
    }

    fun onHiddenChanged(hidden: Boolean) {
        for (lifecycleListener in lifecycleListeners) {
            lifecycleListener.onHiddenChanged(hidden)
        }
    }

    interface LifecycleListener {
        fun onStart()
        fun onStop()
        fun onDestroy()
        fun onResume()
        fun onPause()
        fun setUserVisibleHint(isVisibleToUser: Boolean)
        fun onHiddenChanged(hidden: Boolean)
    }
}
