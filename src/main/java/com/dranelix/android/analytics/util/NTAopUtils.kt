/*
 * Picks a display title for an activity by trying sources in order: the action bar title, then the
 * activity's own title, then the manifest label from the package manager. The first non-empty one
 * wins.
 */
package com.dranelix.android.analytics.util

import android.app.Activity
import android.os.Build
import android.text.TextUtils

object NTAopUtils {
    fun getActivityTitle(activity: Activity?): String? {
        try {
            if (activity != null) {
                var title: String? = null
                title = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) null else NTDataUtils.getActionBarTitle(
                    activity
                ))
                if (TextUtils.isEmpty(title)) {
                    title = null
                }
                if (TextUtils.isEmpty(title)) {
                    title =
                        activity.title.toString()
                }
                if (TextUtils.isEmpty(title)) {
                    val packageManager = activity.packageManager
                    if (packageManager != null) {
                        // getActivityInfo throws when the component cannot be found, and the catch
                        // below then makes the method return null.
                        val activityInfo =
                            packageManager.getActivityInfo(activity.componentName, 0)
                        if (!TextUtils.isEmpty(activityInfo.loadLabel(packageManager))) {
                            title = activityInfo.loadLabel(packageManager).toString()
                        }
                    }
                }
                return title
            }
        } catch (e: Exception) {
            //ignore
        }
        // Reached for a null activity or when any lookup throws.
        return null
    }
}
