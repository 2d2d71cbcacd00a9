/*
 * Reads app metadata from the Context; the version and label readers log any exception and return
 * "" instead of throwing.
 */
package com.dranelix.android.analytics.util

import android.content.Context

object NTAppInfoUtils {

    fun getAppVersion(context: Context): String {
        return try {
            // A missing package or a null versionName both end as "".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            NTLog.printStackTrace(e)
            ""
        }
    }

    /**
     * The package name serves as the app id.
     */
    fun getAppId(context: Context): String = context.packageName

    fun getAppName(context: Context): String {
        return try {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            NTLog.printStackTrace(e)
            ""
        }
    }
}
