/*
 * Reads action bar titles and copies JSON fields. getActionBarTitle tries the platform action bar
 * first. Only when there is none does it fall back, through reflection, to the support or AndroidX
 * AppCompat action bar, so neither class is referenced directly. copyJsonFields copies every field
 * of one JSON object into another and turns Date values into text.
 */
package com.dranelix.android.analytics.util

import android.app.ActionBar
import android.app.Activity
import android.os.Build
import android.text.TextUtils
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object NTDataUtils {
    /**
     * 获取AppCompatActivity
     */
    private fun getAppCompatActivityClass(): Class<*>? {
        // Returns null when neither AppCompatActivity class can be loaded, and lookup errors are
        // swallowed.
        var appCompatActivityClass: Class<*>? = null
        try {
            appCompatActivityClass =
                NTReflectUtils.findClass("android.support.v7.app.AppCompatActivity")
        } catch (e: Exception) {
        }

        if (null == appCompatActivityClass) {
            try {
                appCompatActivityClass =
                    NTReflectUtils.findClass("androidx.appcompat.app.AppCompatActivity")
            } catch (e: Exception) {
            }
        }

        return appCompatActivityClass
    }

    /**
     * 获取ActionBar的标题
     */
    fun getActionBarTitle(activity: Activity): String {
        try {
            var actionBar: ActionBar? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                actionBar = activity.actionBar
            }
            // A platform action bar that is present ends the search with its title or an empty
            // string, even if an AppCompat bar also exists.
            if (actionBar != null) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !TextUtils.isEmpty(actionBar.title)) {
                    actionBar.title.toString()
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            NTLog.logException(e)
            return ""
        }

        try {
            val appCompatActivityClass = getAppCompatActivityClass()
            // The isInstance check makes sure the reflective getSupportActionBar call is made only
            // on AppCompat activities, which declare that method.
            if (null != appCompatActivityClass && appCompatActivityClass.isInstance(activity)) {
                val supportActionBar = activity.javaClass.getMethod("getSupportActionBar")
                    .invoke(activity)
                if (null != supportActionBar) {
                    val getTitle = supportActionBar.javaClass.getMethod("getTitle")
                    // A null title fails this cast, and the catch below then leads to an empty
                    // string.
                    val charSequence = getTitle.invoke(supportActionBar) as CharSequence
                    return charSequence.toString()
                }
            }
        } catch (e: Exception) {
        }

        return ""
    }

    /**
     * 复制json字段，日期值格式化为字符串（$time 除外）
     */
    fun copyJsonFields(source: JSONObject, dest: JSONObject) {
        try {
            val propertyNames = source.keys()
            for (propertyName in propertyNames) {
                val value = source.get(propertyName)
                // checkTime
                if (value is Date && "\$time" != propertyName) {
                    dest.put(
                        propertyName,
                        NTTimeUtils.formatDate(value, Locale.CHINA)
                    )
                } else {
                    dest.put(propertyName, value)
                }
            }
        } catch (e: Exception) {
            NTLog.logException(e)
        }
    }
}
