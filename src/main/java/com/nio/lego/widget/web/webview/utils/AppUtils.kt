/*
 * Passes package-name and version-name lookups, context unchanged, to the AppUtils object of the
 * web.utils package.
 */
package com.nio.lego.widget.web.webview.utils

import android.content.Context

object AppUtils {
    fun getAppPackageName(context: Context?): String =
        com.nio.lego.widget.web.utils.AppUtils.getPackageName(context)

    fun getVersionName(context: Context?): String =
        com.nio.lego.widget.web.utils.AppUtils.getVersionName(context)
}
