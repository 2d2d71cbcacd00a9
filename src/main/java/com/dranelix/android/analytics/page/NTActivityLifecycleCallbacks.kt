/*
 * Registered once with the Application, this object forwards every activity lifecycle callback to
 * each listener in the order the listeners were added. Because the list is a CopyOnWriteArrayList,
 * each loop iterates a snapshot, so listeners can be added or removed during dispatch without
 * disturbing it. Adding the same listener twice makes it receive each callback twice.
 */
package com.dranelix.android.analytics.page

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

object NTActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    private val listeners = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()

    fun addListener(listener: Application.ActivityLifecycleCallbacks) {
        listeners.add(listener)
    }

    /**
     * Removes only the first matching entry.
     */
    fun removeListener(listener: Application.ActivityLifecycleCallbacks) {
        listeners.remove(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        for (listener in listeners) {
            listener.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        for (listener in listeners) {
            listener.onActivityStarted(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        for (listener in listeners) {
            listener.onActivityResumed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (listener in listeners) {
            listener.onActivityPaused(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        for (listener in listeners) {
            listener.onActivityStopped(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (listener in listeners) {
            listener.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        for (listener in listeners) {
            listener.onActivityDestroyed(activity)
        }
    }
}
