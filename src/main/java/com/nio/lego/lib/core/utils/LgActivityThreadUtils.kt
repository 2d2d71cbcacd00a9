package com.nio.lego.lib.core.utils

import android.content.Context

/**
 * 反射获取 android.app.ActivityThread
 */
object LgActivityThreadUtils {

    @JvmStatic
    fun getActivityThreadClass(context: Context?): Class<*>? = try {
        Class.forName("android.app.ActivityThread", false, context?.classLoader ?: javaClass.classLoader)
    } catch (e: Throwable) {
        null
    }
}
