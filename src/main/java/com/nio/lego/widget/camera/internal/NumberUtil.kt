package com.nio.lego.widget.camera.internal

/**
 * Reads possibly-missing camera characteristics as plain numbers; a missing value reads as 0.
 */
internal object NumberUtil {
    fun safeFloat(value: Float?): Float = value ?: 0f

    fun safeInt(value: Int?): Int = value ?: 0
}
