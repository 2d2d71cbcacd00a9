/*
 * Estimates throughput as two bytes per character since the window start and rejects strings once
 * the average rate reaches the limit; the first minWindowMillis of a window always pass, and
 * windows older than resetWindowMillis restart from zero.
 */
package com.nio.lego.lib.bocote.internal

import android.text.TextUtils

class QosChecker(private val maxBytesPerSecond: Long, private val minWindowMillis: Long, private val resetWindowMillis: Long) {
    private var bytesInWindow: Long = 0
    private var windowStart: Long = 0

    // 统计窗口内的写入量，速率超过上限时拒绝
    @Synchronized
    fun allow(input: String): Boolean {
        if (TextUtils.isEmpty(input)) return true
        bytesInWindow += (2 * input.length).toLong()
        val millis = System.currentTimeMillis() - windowStart
        val allowed = millis < minWindowMillis || bytesInWindow * 1000 / millis < maxBytesPerSecond
        if (millis > resetWindowMillis) {
            windowStart = System.currentTimeMillis()
            bytesInWindow = 0
        }
        return allowed
    }

    @Synchronized
    fun reset() {
        windowStart = System.currentTimeMillis()
        bytesInWindow = 0
    }
}
