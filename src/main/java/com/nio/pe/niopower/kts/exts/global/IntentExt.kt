/*
 * Reads string values from an Intent, falling back from extras to the data URI query, and builds
 * explicit Activity intents on the application context. The "safely" variants turn any exception
 * thrown while reading extras into null.
 */
package com.nio.pe.niopower.kts.exts.global

import android.app.Activity
import android.content.Intent
import com.nio.lego.lib.core.AppContext

/**
 * 优先从 extras 读取，否则从 data 的查询参数读取
 */
fun Intent.getExtraOrQueryParam(key: String): String? {
    // A key that is present with a non-String value gives null here and does not fall back to the
    // query.
    return if (extras?.containsKey(key) == true) {
        getStringExtra(key)
    } else {
        data?.getQueryParameter(key)
    }
}

inline fun <reified T : Activity> newActivityIntent(): Intent =
    Intent(AppContext.getApp(), T::class.java)

/**
 * 读取字符串 extra，extras 无法读取时为 null
 */
fun Intent.getStringExtraSafely(key: String): String? = try {
    getStringExtra(key)
} catch (e: Exception) {
    null
}

/**
 * 读取 extra 的字符串形式，没有或无法读取时为 null
 */
fun Intent.getExtraString(key: String): String? = try {
    // Non-String values are converted with toString.
    extras?.get(key)?.toString()
} catch (e: Exception) {
    null
}
