/*
 * Tracks whether the app is visible using activity lifecycle callbacks, once register() hooks the
 * one shared instance into an Application. It keeps two independent signals. isForeground follows
 * resume and pause, with a 500 ms delayed check after each pause so that a quick switch between
 * activities does not report leaving. isInBackground follows a count of started minus stopped
 * activities. Each change goes both to the single deprecated lambda and to every registered
 * listener. Lifecycle callbacks and the delayed task both run on the main thread, and the fields
 * are not locked.
 */
package com.nio.lego.lib.core.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference

class ForegroundUtils private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * The constructor is private, so getInstance() always returns this one instance.
     */
    object SingletonClassInstance {
        private val UTILS = ForegroundUtils()
        fun getForegroundUtils(): ForegroundUtils = UTILS
    }

    var isForeground = false
        private set

    /**
     * Held weakly so that tracking the current activity does not keep a finished activity alive.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = currentActivityRef?.get()

    /**
     * Goes up on start and down on stop. Hitting 1 after being in the background, or dropping to 0
     * or below, flips isInBackground.
     */
    var activityCount = 0
        private set

    private var onForegroundChanged: ((isForeground: Boolean) -> Unit)? = null
    private var onBackgroundChanged: ((inBackground: Boolean) -> Unit)? = null

    interface OnBackgroundChangedListener {
        fun onChanged(inBackground: Boolean)
    }

    interface OnForegroundChangedListener {
        fun onChanged(inForeground: Boolean)
    }

    private val foregroundListeners = mutableListOf<OnForegroundChangedListener>()
    private val backgroundListeners = mutableListOf<OnBackgroundChangedListener>()

    /**
     * Adds a listener that is notified when the app enters or leaves the background.
     * A listener that is already registered is not added again.
     *
     * @param listener the [OnBackgroundChangedListener] to be added
     */
    fun addOnBackgroundChangedListener(listener: OnBackgroundChangedListener) {
        // contains() compares with equals, so adding the same listener twice stores it once.
        if (!backgroundListeners.contains(listener)) {
            backgroundListeners.add(listener)
        }
    }

    fun removeOnBackgroundChangedListener(listener: OnBackgroundChangedListener) {
        backgroundListeners.remove(listener)
    }

    fun addOnForegroundChangedListener(listener: OnForegroundChangedListener) {
        if (!foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener)
        }
    }

    fun removeOnForegroundChangedListener(listener: OnForegroundChangedListener) {
        foregroundListeners.remove(listener)
    }

    /**
     * Starts true. Resume sets it false and pause sets it true. The delayed task reads it to learn
     * whether any resume came during the delay.
     */
    private var isPaused = true

    @Deprecated("use addOnBackgroundChangedListener")
    fun setOnBackgroundChanged(callback: ((isBackground: Boolean) -> Unit)?) {
        onBackgroundChanged = callback
    }

    @Deprecated("use addOnForegroundChangedListener")
    fun setOnForegroundChanged(callback: ((isForeground: Boolean) -> Unit)?) {
        onForegroundChanged = callback
    }

    private val handler = Handler(Looper.getMainLooper())
    private var pendingBackgroundTask: Runnable? = null

    /**
     * delay for background callback
     */
    private val backgroundDelayMs = 500

    var isInBackground: Boolean = false
        private set

    override fun onActivityPaused(activity: Activity) {
        isPaused = true
        // Only the latest pause keeps a pending check; the earlier one is cancelled.
        if (pendingBackgroundTask != null) {
            handler.removeCallbacks(pendingBackgroundTask!!)
        }

        pendingBackgroundTask = Runnable {
            // Example: A pauses at 0 ms and B resumes at 100 ms, so the task is removed and
            // nothing changes. If nothing resumes by 500 ms, isForeground turns false and
            // listeners are told once.
            if (isForeground && isPaused) {
                isForeground = false
                onForegroundChanged?.invoke(isForeground)
                notifyForegroundListeners()
                Log.i(TAG, "went background")
            } else {
                Log.i(TAG, "still foreground")
            }
        }

        handler.postDelayed(pendingBackgroundTask!!, backgroundDelayMs.toLong())
    }

    override fun onActivityResumed(activity: Activity) {
        isPaused = false
        // Listeners hear only the false-to-true transition, while the deprecated lambda at the end
        // runs on every resume.
        if (!isForeground) {
            isForeground = true
            notifyForegroundListeners()
        }
        isForeground = true
        // A resume inside the 500 ms window cancels the pending background check.
        if (pendingBackgroundTask != null) {
            handler.removeCallbacks(pendingBackgroundTask!!)
        }
        onForegroundChanged?.invoke(isForeground)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivityRef = WeakReference(activity)
        activityCount += 1
        // On first launch isInBackground is already false, so nothing fires. Returning from the
        // background (count 0) to any started activity makes the count 1 and reports false.
        if (activityCount == 1 && isInBackground) {
            isInBackground = false
            onBackgroundChanged?.invoke(isInBackground)
            notifyBackgroundListeners()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // When B starts before A stops, the reference already points to B, so stopping A leaves it
        // intact.
        if (activity == currentActivity) {
            currentActivityRef = null
        }
        activityCount -= 1
        // The <= 0 test still fires if the count goes negative, for example when an activity
        // started before register() is stopped.
        if (activityCount <= 0 && !isInBackground) {
            isInBackground = true
            onBackgroundChanged?.invoke(isInBackground)
            notifyBackgroundListeners()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun notifyForegroundListeners() {
        // Iterates over a copy, so a listener can remove itself inside onChanged without breaking
        // the loop.
        foregroundListeners.toList().forEach { listener ->
            listener?.onChanged(isForeground)
        }
    }

    private fun notifyBackgroundListeners() {
        backgroundListeners.toList().forEach { listener ->
            listener?.onChanged(isInBackground)
        }
    }

    companion object {
        private val TAG: String = ForegroundUtils::class.java.simpleName

        fun getInstance(): ForegroundUtils {
            return SingletonClassInstance.getForegroundUtils()
        }

        /**
         * Nothing is tracked until this runs, and activities started before it are not counted.
         */
        fun register(app: Application) {
            app.registerActivityLifecycleCallbacks(getInstance())
        }
    }
}
