/*
 * Formats timestamps into display strings and compares them by calendar fields, all as static
 * companion members. Most helpers go through formatDate, which turns a 10-digit seconds value into
 * milliseconds and returns an empty string for null or non-positive input. The comparison helpers
 * then compare the formatted strings, and formatRelativeTime builds on them to pick a display
 * form. Formatting uses a new SimpleDateFormat on each call, in the device's default time zone,
 * while getDayNumber and isWithinSameDay take an explicit TimeZone instead.
 */
package com.nio.pe.niopower.niopowerlibrary.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 日期格式化工具（kotlin）
 * 统一使用数字时间戳（毫秒级）处理日期时间
 */
class DateTimeUtil {
    companion object {
        // 以下为常用日期格式
        var dateTimeFormat = "yyyy-MM-dd HH:mm"
        var slashDateTimeFormat = "yyyy/MM/dd HH:mm"
        var slashDateTimeSecondsFormat = "yyyy/MM/dd HH:mm:ss"
        var slashDateTimeSecondsFormatAlt = "yyyy/MM/dd HH:mm:ss"
        var dateFormat = "yyyy-MM-dd"
        var slashDateFormat = "yyyy/MM/dd"

        /**
         * 格式化日期，支持毫秒时间戳
         * @param timestamp 毫秒级或10位时间戳
         * @param pattern 日期格式
         */
        fun formatDate(timestamp: Long?, pattern: String? = "yyyy-MM-dd"): String {
            // Null, zero and negative values all yield an empty string, so a caller comparing two
            // results sees two such inputs as equal.
            if (null == timestamp || timestamp <= 0) return ""
            // 若为10位时间戳，转为毫秒
            val ts = if (timestamp.toString().length == 10) timestamp * 1000 else timestamp
            // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the Long
            // is passed in directly.
            return java.text.SimpleDateFormat(pattern).format(ts)
        }

        /**
         * 格式化时间间隔（毫秒），返回如"2天3小时"
         * @param duration 毫秒
         */
        fun formatDuration(duration: Long): String {
            // Splits the total by successive division and subtraction, so 90,061,000 ms gives 1
            // day, 1 hour, 1 minute and 1 second, formatted as "1天1小时1分1秒".
            var delta = duration
            val days = delta / (24 * 60 * 60 * 1000)
            delta -= days * (24 * 60 * 60 * 1000)
            val hours = delta / (60 * 60 * 1000)
            delta -= hours * (60 * 60 * 1000)
            val minutes = delta / (60 * 1000)
            delta -= minutes * (60 * 1000)
            val seconds = delta / 1000
            // Zero units are left out, so 3,600,000 gives "1小时", while anything under one second,
            // zero or negative gives an empty string.
            val sb = StringBuffer()
            if (days > 0) sb.append(days.toString() + "天")
            if (hours > 0) sb.append(hours.toString() + "小时")
            if (minutes > 0) sb.append(minutes.toString() + "分")
            if (seconds > 0) sb.append(seconds.toString() + "秒")
            return sb.toString()
        }

        /**
         * 格式化相对时间（刚刚、当天只显示时分、当年显示月日时分，其余显示完整日期）
         * @param time 目标时间毫秒
         */
        fun formatRelativeTime(time: Long?): String? {
            if (time == null) return ""
            // Anything less than a minute old counts as 刚刚, and a time in the future gives a
            // negative difference, so it lands here too.
            val isCurrentTime = System.currentTimeMillis() - time < 60_000
            // Month and day alone repeat every year, so the year check is added to mean today.
            val isCurrentDay = isSameMonthDay(System.currentTimeMillis(), time) && isSameYear(System.currentTimeMillis(), time)
            return when {
                isCurrentTime -> {
                    "刚刚"
                }

                isCurrentDay -> {
                    SimpleDateFormat("HH:mm").format(Date(time))
                }

                isSameYear(System.currentTimeMillis(), time) -> {
                    //当前年份
                    SimpleDateFormat("MM-dd HH:mm").format(Date(time))
                }

                else -> {
                    SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(time))
                }
            }
        }

        /**
         * 判断两个时间戳的月日是否相同
         */
        @JvmStatic
        fun isSameDay(first: Long, second: Long): Boolean {
            // Compares only month and day, not the year, so the same date one year apart returns
            // true; the body is the same as isSameMonthDay.
            return try {
                formatDate(first, "MM-dd") == formatDate(second, "MM-dd")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * 判断两个时间戳的月日是否相同
         */
        fun isSameMonthDay(first: Long, second: Long): Boolean {
            return try {
                formatDate(first, "MM-dd") == formatDate(second, "MM-dd")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * 判断两个时间戳是否在同一天（含时区）
         */
        fun isWithinSameDay(timestampA: Long, timestampB: Long, timeZone: TimeZone): Boolean {
            // A gap of a full 24 hours or more fails at once, and otherwise the day numbers decide
            // whether both fall on the same calendar day in timeZone.
            val diff = timestampA - timestampB
            return (diff < 1000 * 60 * 60 * 24 && diff > -1000 * 60 * 60 * 24 && getDayNumber(
                timestampA,
                timeZone
            )
                    == getDayNumber(timestampB, timeZone))
        }

        /**
         * 判断两个时间戳是否为同一年
         */
        @JvmStatic
        fun isSameYear(first: Long, second: Long): Boolean {
            return try {
                // Compares the four-digit year strings in the default time zone, and the catch
                // turns a formatting exception into false.
                formatDate(first, "yyyy") == formatDate(second, "yyyy")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * 获取时间戳的天数（考虑时区）
         */
        fun getDayNumber(timestamp: Long, timeZone: TimeZone): Long {
            // getOffset includes daylight saving at that instant; with an offset of +8 hours
            // (28,800,000 ms), timestamp 57,600,000 becomes 86,400,000, which is day 1.
            val tz = timeZone.getOffset(timestamp)
            return (timestamp + tz) / (1000 * 60 * 60 * 24)
        }

        /**
         * 格式化数字时间戳，自动补齐为13位毫秒
         * @param timestamp 数字时间戳
         * @param dateFormat 日期格式
         */
        @JvmStatic
        fun formatTimestampPadded(timestamp: Long, dateFormat: String): String {
            return try {
                var ts = timestamp
                // Multiplies by 10 once for each missing digit up to 13, so a 10-digit seconds
                // value gains three zeros; 13 or more digits stay as they are, and zero or a
                // negative value still ends as an empty string from formatDate.
                val delta = 13 - ts.toString().length
                if (delta > 0) {
                    repeat(delta) { ts *= 10 }
                }
                formatDate(ts, dateFormat)
            } catch (e: Exception) {
                ""
            }
        }
    }
}
