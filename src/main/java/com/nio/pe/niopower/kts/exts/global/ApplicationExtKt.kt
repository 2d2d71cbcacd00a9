/*
 * Wraps Application activity-lifecycle registration in lambdas and offers global accessors for the
 * app, its debug flag, name, package and version, all read through AppContext. Each lifecycle
 * helper builds an anonymous callback, registers it and returns it so the caller can unregister it
 * later. The version code and name are kept in file-level variables after the first lookup, so
 * later calls skip the PackageManager.
 */
package com.nio.pe.niopower.kts.exts.global

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Build
import android.os.Bundle
import com.nio.lego.lib.core.AppContext
import com.nio.pe.niopower.coremodel.R

/**
 * Each hook runs with the callback as its receiver, so a lambda can pass `this` to
 * unregisterActivityLifecycleCallbacks; hooks left out default to no-ops.
 */
fun Application.registerActivityLifecycleCallbacks(
    onCreated: Application.ActivityLifecycleCallbacks.(Activity, Bundle?) -> Unit = { _, _ -> },
    onStarted: Application.ActivityLifecycleCallbacks.(Activity) -> Unit = {},
    onResumed: Application.ActivityLifecycleCallbacks.(Activity) -> Unit = {},
    onPaused: Application.ActivityLifecycleCallbacks.(Activity) -> Unit = {},
    onStopped: Application.ActivityLifecycleCallbacks.(Activity) -> Unit = {},
    onSaveInstanceState: Application.ActivityLifecycleCallbacks.(Activity, Bundle) -> Unit = { _, _ -> },
    onDestroyed: Application.ActivityLifecycleCallbacks.(Activity) -> Unit = {},
): Application.ActivityLifecycleCallbacks {
    val callback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // Here `this` is the anonymous callback object, handed to the lambda as its receiver.
            onCreated(this, activity, bundle)
        }

        override fun onActivityStarted(activity: Activity) {
            onStarted(this, activity)
        }

        override fun onActivityResumed(activity: Activity) {
            onResumed(this, activity)
        }

        override fun onActivityPaused(activity: Activity) {
            onPaused(this, activity)
        }

        override fun onActivityStopped(activity: Activity) {
            onStopped(this, activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            onSaveInstanceState(this, activity, outState)
        }

        override fun onActivityDestroyed(activity: Activity) {
            onDestroyed(this, activity)
        }
    }
    registerActivityLifecycleCallbacks(callback)
    // Nothing here unregisters the callback; keeping the returned object is the only way to remove
    // it later.
    return callback
}

// Fires once for the next created activity, then unregisters itself.
fun Application.registerOnNextActivityCreated(onNextActivityCreated: (Activity) -> Unit): ActivityLifecycleCallbacks {
    val callback = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            onNextActivityCreated(activity)
            // Unregistering comes after the action, so if the action throws, the callback stays
            // registered and fires again for the next activity.
            unregisterActivityLifecycleCallbacks(this)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
    registerActivityLifecycleCallbacks(callback)
    return callback
}

// Cached after the first successful lookup.
private var versionCode: Long = 0L

/**
 * Empty means not yet fetched; once getVersionName runs, this holds the real name or "unknown".
 */
private var versionName = ""

fun getApp(): Application {
    return AppContext.getApp()
}

fun isDebug(): Boolean {
    return AppContext.isDebug()
}

fun getAppName(): String {
    return AppContext.getApp().resources.getString(R.string.app_name)
}

fun getPackageName(): String {
    return AppContext.getApp().packageName
}

fun getVersionCode(): Long {
    // Zero marks "not loaded", so a package whose real version code is 0 repeats the lookup on
    // every call; a lookup failure is not caught and reaches the caller.
    if (versionCode == 0L) {
        val pm = AppContext.getApp().packageManager
        val pInfo = pm.getPackageInfo(com.nio.pe.niopower.kts.exts.global.getPackageName(), 0)
        // longVersionCode exists from API 28 (P); older releases only offer the int versionCode,
        // widened here to Long.
        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pInfo.longVersionCode
        } else {
            pInfo.versionCode.toLong()
        }
    }
    return versionCode
}

fun getVersionName(): String {
    if (versionName.isEmpty()) {
        // An exception or a null versionName both become "unknown", which is then cached and never
        // retried.
        versionName = try {
            val pm = AppContext.getApp().packageManager
            val pInfo = pm.getPackageInfo(com.nio.pe.niopower.kts.exts.global.getPackageName(), 0)
            pInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: "unknown"
    }
    return versionName
}
