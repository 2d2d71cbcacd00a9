/*
 * Helpers that attach the preSource value to an ARouter postcard or a URL, and read it back from
 * an Intent.
 */
package com.nio.pe.niopower.utils.source

import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.nio.pe.niopower.kts.exts.global.getExtraString

/**
 * 页面跳转携带来源参数
 * @return Postcard
 */
fun Postcard.withPreSource(enum: AppPreSourceEnum): Postcard {
    return this.withString(AppPreSourceEnum.preSourceKey, enum.sourceStr)
}

/**
 * 链接中携带来源参数
 * @return String
 */
fun String.appendPreSourceToUrl(enum: AppPreSourceEnum): String {
    val stringBuilder = StringBuilder(this)
    // For example, "a/b" becomes "a/b?preSource=index" and "a/b?x=1" becomes
    // "a/b?x=1&preSource=index". A URL ending in "?" or "&" gets no extra separator.
    if (!stringBuilder.contains("?")) {
        stringBuilder.append("?")
    }

    if (!stringBuilder.endsWith("&") && !stringBuilder.endsWith("?")) {
        stringBuilder.append("&")
    }

    stringBuilder.append("${AppPreSourceEnum.preSourceKey}=${enum.sourceStr}")

    return stringBuilder.toString()
}

/**
 * 获取Intent传递的来源参数
 * @return String
 */
fun getPreSourceFromIntent(intent: Intent?): String {
    // Returns "" when the intent is null or no value is found, never null.
    return intent?.getExtraString(AppPreSourceEnum.preSourceKey) ?: ""
}
