/*
 * Time helpers: timestamp formatting, durations in seconds, and the local UTC offset in minutes.
 */
package com.dranelix.android.analytics.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object NTTimeUtils {
    private const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"

    fun formatDate(date: Date, locale: Locale): String {
        // A new SimpleDateFormat each call, since that class is not thread-safe.
        return SimpleDateFormat(DATE_PATTERN, locale).format(date)
    }

    /**
     * 时长，单位秒，保留三位小数；结束早于开始时为 0
     */
    fun calculateDuration(startTime: Long, endTime: Long): Double {
        val duration = endTime - startTime
        if (duration <= 0) {
            return 0.0
        }
        // For whole-millisecond inputs the rounding gives milliseconds over 1000. Example: start
        // 1000, end 2500 gives 1.5.
        return Math.round(duration / 1000.0 * 1000) / 1000.0
    }

    /**
     * 当前时区相对 UTC 的分钟数（东区为负，与 JS getTimezoneOffset 一致）
     */
    fun getZoneOffset(): Int {
        // Example: at UTC+8 the offset is 28800000 ms, which gives -480.
        return -TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000)
    }
}
