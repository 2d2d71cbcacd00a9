/*
 * Base fragment that keeps a list of NTFragmentLifecycleCallbacks and notifies them from onStart
 * and onStop; the other overridden hooks only call super. Add, remove and the snapshot used for
 * dispatch all lock on the same list.
 */
package com.dranelix.android.analytics.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class NTAnalyticFragment : Fragment() {
    /**
     * Every method has an empty default, so implementers override only what they need.
     */
    interface NTFragmentLifecycleCallbacks {
        fun onFragmentCreated(fragment: Fragment) {
        }

        fun onFragmentStarted(fragment: Fragment) {
        }

        fun onFragmentResumed(fragment: Fragment) {
        }

        fun onFragmentPaused(fragment: Fragment) {
        }

        fun onFragmentStopped(fragment: Fragment) {
        }

        fun onFragmentDestroyed(fragment: Fragment) {
        }
    }

    private val callbacks = mutableListOf<NTFragmentLifecycleCallbacks>()

    /**
     * Copies the list under the lock so dispatch loops over a snapshot, letting callbacks add or
     * remove themselves without changing the loop. An empty list yields an empty array.
     */
    private val callbacksArray: Array<NTFragmentLifecycleCallbacks>
        get() {
            var result = emptyArray<NTFragmentLifecycleCallbacks>()
            synchronized(callbacks) {
                if (callbacks.size > 0) {
                    result = callbacks.toTypedArray()
                }
            }
            return result
        }

    fun addFragmentLifecycleCallback(callback: NTFragmentLifecycleCallbacks) {
        synchronized(callbacks) { callbacks.add(callback) }
    }

    fun removeFragmentLifecycleCallback(callback: NTFragmentLifecycleCallbacks) {
        synchronized(callbacks) { callbacks.remove(callback) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Dispatch follows super.onStart(), so callbacks see a fragment that has already started.
        dispatchStarted()
    }

    override fun onStop() {
        super.onStop()
        // Dispatch follows super.onStop(), so callbacks run after the fragment has stopped.
        dispatchStopped()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun dispatchStarted() {
        for (callback in callbacksArray) {
            callback.onFragmentStarted(this)
        }
    }

    private fun dispatchStopped() {
        for (callback in callbacksArray) {
            callback.onFragmentStopped(this)
        }
    }
}
