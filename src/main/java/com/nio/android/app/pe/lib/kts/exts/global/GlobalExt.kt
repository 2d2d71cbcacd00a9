/*
 * Conversion helpers here read display metrics from the system Resources, not from an app context.
 * Byte sizes use binary multiples of 1024.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import android.content.res.Resources
import com.nio.lego.lib.core.AppContext

// 通过 Resources 获取屏幕指标
private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
/**
 * Both screen sizes are read once, when this file's class first loads. They do not change after a
 * later rotation or window resize.
 */
private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

/**
 * 获取当前系统时间
 */
fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
}

/**
 * dp 转 px
 */
fun Number.dpToPx(): Int {
    val density = Resources.getSystem().displayMetrics.density
    // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at density
    // 2.75 gives 27.5 + 0.5 = 28.
    return (this.toFloat() * density + 0.5f).toInt()
}

fun Number.dpToPxFloat(): Float {
    val density = Resources.getSystem().displayMetrics.density
    return this.toFloat() * density
}

fun Number.widthPercentToPx(): Int {
    // The receiver is a fraction of the full screen width in pixels: 0.5 on a 1080-pixel-wide
    // screen gives 540.
    return this.toFloat().times(ScreenWidth).toInt()
}

fun Number.widthPercentToPxFloat(): Float {
    return this.toFloat().times(ScreenWidth)
}

/**
 * mb 转 kb
 */
fun Number.mbToKb(): Long {
    return (this.toFloat() * 1024).toLong()
}

fun Number.mbToKbFloat(): Float {
    return this.toFloat() * 1024
}

/**
 * mb 转 byte
 */
fun Number.mbToBytes(): Long {
    return (this.toFloat() * 1 * 1024 * 1024).toLong()
}

fun Number.mbToBytesFloat(): Float {
    return this.toFloat() * 1 * 1024 * 1024
}

/**
 * gb 转 byte
 */
fun Number.gbToBytes(): Long {
    // The product is computed in Float before conversion: 2 gives 2 × 1024 × 1024 × 1024 =
    // 2147483648.
    return (this.toFloat() * 1 * 1024 * 1024 * 1024).toLong()
}

fun Number.gbToBytesFloat(): Float {
    return this.toFloat() * 1 * 1024 * 1024 * 1024
}


fun nanoTime(): Long {
    return System.nanoTime()
}

/**
 * 获取字符串资源
 * @param id 资源 Id
 * @return 字符串
 */
fun getAppString(id: Int): String {
    return AppContext.getApp().getString(id)
}

/**
 * These getters return the values captured at load and never re-read the display metrics.
 */
val ScreenWidth: Int get() = screenWidth
val ScreenHeight: Int get() = screenHeight
