/*
 * Holds millisecond constants and date pattern strings, and turns durations and epoch timestamps
 * into display text. formatDuration splits a millisecond count into day, hour, minute and second
 * parts using the constants. formatDate builds a new SimpleDateFormat on each call and formats the
 * timestamp with one of the patterns.
 */
package com.nio.pe.niopower.kts.exts.global

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Int constants of 3,600,000 and 86,400,000 ms. Using them with a Long promotes the arithmetic to
 * Long.
 */
const val HOUR_IN_MILLIS = 1000 * 60 * 60
const val DAY_IN_MILLIS = HOUR_IN_MILLIS * 24
// 时间格式样式
private const val DATE_PATTERN = "yyyy-MM-dd"
private const val DATE_TIME_PATTERN = "$DATE_PATTERN HH:mm:ss"
private const val CHINESE_DATE_TIME_PATTERN = "yyyy年MM月dd日 HH:mm"
private const val DATE_TIME_MILLIS_PATTERN = "$DATE_TIME_PATTERN.SSS"

fun getDatePattern() = DATE_PATTERN

fun getDateTimePattern() = DATE_TIME_PATTERN

fun getDateTimeMillisPattern() = DATE_TIME_MILLIS_PATTERN

fun getChineseDateTimePattern() = CHINESE_DATE_TIME_PATTERN

/**
 * 格式化时长
 *
 * @param durationMills 以毫秒为单位的时长
 * @return 格式化后的时长
 */
fun formatDuration(durationMills: Long): String {
    // Negative input prints zero minutes and seconds rather than negative parts.
    if (durationMills < 0) {
        return "00:00"
    }
    // Example: 90,061,000 ms gives day 1, hour 1, minute 1 and second 1, printed as 1天01:01:01.
    // Leftover milliseconds are dropped.
    val day = durationMills / DAY_IN_MILLIS
    val hour = durationMills % DAY_IN_MILLIS / HOUR_IN_MILLIS
    val minute = durationMills % HOUR_IN_MILLIS / (1000 * 60)
    val second = durationMills % (1000 * 60) / 1000
    return when {
        day > 0 -> String.format("%d天%02d:%02d:%02d", day, hour, minute, second)
        // The hour form is used only when there are no whole days; under an hour only mm:ss
        // appears, so 61,000 ms prints 01:01.
        hour > 0 -> String.format("%02d:%02d:%02d", hour, minute, second)
        else -> String.format("%02d:%02d", minute, second)
    }
}

/**
 * 将指定时间戳格式化为字符串
 *
 * @receiver 以毫秒为单位的UTC时间
 * @param pattern 指定的格式化样式，默认为yyyy-MM-dd HH:mm:ss
 */
fun Long.formatDate(pattern: String = getDateTimePattern()): String =
    SimpleDateFormat(pattern, Locale.getDefault(Locale.Category.FORMAT)).format(Date(this))
