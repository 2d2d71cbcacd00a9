/*
 * Holds millisecond constants and date patterns, and formats an epoch-millisecond Long as text.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val HOUR_MILLIS = 60 * 60_000

const val DAY_MILLIS = 24 * 60 * 60_000

//日期格式：年-月-日
val DATE_PATTERN = "yyyy-MM-dd"

//日期格式：年-月-日 小时:分钟:秒
val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

//日期格式：年 月 日 小时:分钟
val CHINESE_DATE_TIME_PATTERN = "yyyy年MM月dd日 HH:mm"

//日期格式：年-月-日 小时:分钟:秒.毫秒
val DATE_TIME_MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"

/**
 * Builds a new formatter on each call and uses the default time zone. For example, 0L in a UTC+8
 * zone gives "1970-01-01 08:00:00".
 */
fun Long.formatTime(pattern: String = DATE_TIME_PATTERN): String =
    SimpleDateFormat(pattern, Locale.getDefault(Locale.Category.FORMAT)).format(
        Date(this)
    )
