/*
 * Notifies a listener whenever the resumed activity's window changes layout, window focus, scroll
 * position or view focus. On resume it keeps a weak reference to the activity and attaches one
 * shared listener to four observer events of its decor view. On pause it tells the listener and
 * detaches those observers again. Each view-tree event calls reportExposure, which passes the
 * remembered activity to onExposed while the activity is still alive.
 */
package com.dranelix.android.analytics.exposure

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import com.dranelix.android.analytics.page.NTDefaultActivityLifecycleCallback
import java.lang.ref.WeakReference

class NTExposureActivityLifecycle(private val mListener: Listener) :
    NTDefaultActivityLifecycleCallback() {

    /**
     * The same instance is added and removed for all four event types, so removal finds exactly
     * the object that was registered.
     */
    private val viewStateListener = NTViewStateListener {
        reportExposure(this)
    }

    private var activityRef: WeakReference<Activity?>? = null

    private fun removeListeners(view: View) {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.removeOnGlobalLayoutListener(viewStateListener)
        viewTreeObserver.removeOnWindowFocusChangeListener(viewStateListener)
        viewTreeObserver.removeOnScrollChangedListener(viewStateListener)
        viewTreeObserver.removeOnGlobalFocusChangeListener(viewStateListener)
    }

    private fun reportExposure(lifecycle: NTExposureActivityLifecycle) {
        // Returns quietly once the activity has been collected.
        val activity = lifecycle.activityRef?.get() ?: return
        lifecycle.mListener.onExposed(activity)
    }

    private fun addListeners(view: View) {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(viewStateListener)
        viewTreeObserver.addOnWindowFocusChangeListener(viewStateListener)
        viewTreeObserver.addOnScrollChangedListener(viewStateListener)
        viewTreeObserver.addOnGlobalFocusChangeListener(viewStateListener)
    }

    override fun onActivityPaused(activity: Activity) {
        mListener.onActivityPaused(activity)
        removeListeners(activity.window.decorView)
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
        addListeners(activity.window.decorView)
    }

    interface Listener {
        fun onExposed(activity: Activity)

        fun onActivityPaused(activity: Activity)
    }
}
