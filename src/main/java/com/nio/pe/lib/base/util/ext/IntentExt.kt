/*
 * Looks up a string first among Intent extras, then in the query of the data URI.
 */
package com.nio.pe.lib.base.util.ext

import android.content.Intent

/**
 * 获取Intent传递的参数，SchemeExtras传递的参数参数在[Uri]中
 */
fun Intent.getStringExtraOrQuery(key: String?): String? {
    if (key.isNullOrBlank()) {
        return null
    }
    return this.getStringExtra(key) ?: this.data?.getQueryParameter(key)
}
