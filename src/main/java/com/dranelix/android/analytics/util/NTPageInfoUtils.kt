/*
 * Collects page properties for an Activity: getPageInfo stores its canonical class name under the
 * screen-name key and getActivityTitle's result under the title key, and both methods catch
 * exceptions so a value is always returned.
 */
package com.dranelix.android.analytics.util

import android.app.Activity
import android.text.TextUtils
import kotlin.jvm.JvmStatic

object NTPageInfoUtils {

    private const val screenNameKey = "\$screen_name"
    private const val titleKey = "\$title"

    @JvmStatic
    fun getPageInfo(activity: Activity): MutableMap<String, Any> {
        val properties = mutableMapOf<String, Any>()
        try {
            // canonicalName is null for anonymous or local classes, which gives an empty screen
            // name.
            var activityTitle: String = activity.javaClass.canonicalName ?: ""
            properties[screenNameKey] = activityTitle
            activityTitle = getActivityTitle(activity)
            properties[titleKey] = activityTitle
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return properties
    }

    @JvmStatic
    fun getActivityTitle(activity: Activity) : String {
        var activityTitle: String? = null
        try {
            val packageManager = activity.packageManager
            if (null != packageManager) {
                val activityInfo = packageManager.getActivityInfo(
                        activity.componentName, 0)
                if (!TextUtils.isEmpty(activityInfo.loadLabel(packageManager))) {
                    activityTitle = activityInfo.loadLabel(packageManager).toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A missing package manager, a failed lookup or an empty label all yield the literal text
        // "null" here.
        if (null == activityTitle) {
            activityTitle = "null"
        }
        return activityTitle
    }
}
