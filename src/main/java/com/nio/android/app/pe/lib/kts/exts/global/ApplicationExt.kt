/*
 * Provides app-wide helpers on top of AppContext: the app name, package name and debug flag,
 * version code and name read from the package manager, and two ways to attach activity lifecycle
 * callbacks. The version values are looked up on the first call and kept in file-level variables,
 * so later calls skip the package manager. Both lifecycle helpers register an anonymous callback
 * object and return it, so the caller can unregister it later.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.nio.android.app.pe.lib.R
import com.nio.lego.lib.core.AppContext

/**
 * An empty string means "not yet read"; after the first lookup this holds the real name or
 * "unknown".
 */
private var cachedVersionName = ""
/**
 * Zero means "not yet read", so an app whose version code really is 0 queries the package manager
 * on every call.
 */
private var cachedVersionCode = 0L

// Runs the action for the next created activity only, then unregisters itself.
fun Application.registerOnNextActivityCreated(onNextActivityCreated: (Activity) -> Unit): Application.ActivityLifecycleCallbacks {
    val callback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            onNextActivityCreated(activity)
            // Unregistering after the action means only the first onActivityCreated after
            // registration reaches it.
            this@registerOnNextActivityCreated.unregisterActivityLifecycleCallbacks(this)
        }

        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
    }
    this.registerActivityLifecycleCallbacks(callback)
    return callback
}

fun getAppName(): String {
    return AppContext.getApp().resources.getString(R.string.app_name)
}

fun getAppPackageName(): String {
    return AppContext.getApp().packageName
}

fun getVersionCode(): Long {
    if (cachedVersionCode != 0L) {
        return cachedVersionCode
    }
    var versionCode = 0L
    // Unlike getVersionName, a failed package lookup here is not caught and propagates to the
    // caller.
    AppContext.getApp().packageManager.getPackageInfo(getAppPackageName(), 0).apply {
        // From API 28 the full 64-bit longVersionCode is used; on older releases the int
        // versionCode is widened, so 42 becomes 42L.
        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            longVersionCode
        } else {
            @Suppress("DEPRECATION")
            (this.versionCode.toLong())
        }
    }
    cachedVersionCode = versionCode
    return versionCode
}

fun getVersionName(): String {
    if (cachedVersionName.isNotEmpty()) {
        return cachedVersionName
    }
    var versionName: String? = null
    try {
        versionName = AppContext.getApp().packageManager.getPackageInfo(getAppPackageName(), 0).versionName
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // A null name or a failed lookup caches "unknown", which is non-empty, so later calls return
    // it without retrying.
    cachedVersionName = versionName ?: "unknown"
    return cachedVersionName
}

fun getApplicationInstance(): Application {
    return AppContext.getApp()
}

fun isDebugBuild(): Boolean {
    return AppContext.isDebug()
}

/**
 * Each lambda receives the callback object itself, so a handler such as onDestroyed can pass it to
 * unregisterActivityLifecycleCallbacks to detach from inside. Events without a handler fall back
 * to the empty defaults.
 */
fun Application.registerLifecycleCallbacks(
    onCreated: (Application.ActivityLifecycleCallbacks, activity: Activity, savedInstanceState: Bundle?) -> Unit = { _, _, _ -> },
    onStarted: (Application.ActivityLifecycleCallbacks, Activity) -> Unit = { _, _ -> },
    onResumed: (Application.ActivityLifecycleCallbacks, Activity) -> Unit = { _, _ -> },
    onPaused: (Application.ActivityLifecycleCallbacks, Activity) -> Unit = { _, _ -> },
    onStopped: (Application.ActivityLifecycleCallbacks, Activity) -> Unit = { _, _ -> },
    onSaveInstanceState: (Application.ActivityLifecycleCallbacks, Activity, Bundle) -> Unit = { _, _, _ -> },
    onDestroyed: (Application.ActivityLifecycleCallbacks, Activity) -> Unit = { _, _ -> },
): Application.ActivityLifecycleCallbacks {
    val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            onCreated(this, activity, savedInstanceState)
        }

        override fun onActivityDestroyed(activity: Activity) {
            onDestroyed(this, activity)
        }

        override fun onActivityPaused(activity: Activity) {
            onPaused(this, activity)
        }

        override fun onActivityResumed(activity: Activity) {
            onResumed(this, activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            onSaveInstanceState(this, activity, outState)
        }

        override fun onActivityStarted(activity: Activity) {
            onStarted(this, activity)
        }

        override fun onActivityStopped(activity: Activity) {
            onStopped(this, activity)
        }
    }
    this@registerLifecycleCallbacks.registerActivityLifecycleCallbacks(callbacks)
    // Keep the returned object to unregister it later; otherwise it stays registered for the
    // Application's lifetime.
    return callbacks
}
