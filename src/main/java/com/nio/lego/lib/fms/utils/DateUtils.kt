/*
 * Converts between epoch timestamps, Dates, Calendars and display strings in the device's default
 * locale and time zone. Most methods take seconds and multiply them by 1000 before they reach
 * formatTimestamp or Date. toCalendar and isSameDay take milliseconds. endOfDayInSeconds and
 * startOfDayInSeconds pass their argument straight to toCalendar but return seconds. The
 * formatting methods return null for zero or negative input instead of formatting the epoch.
 */
package com.nio.lego.lib.fms.utils

import com.nio.lego.lib.core.AppContext
import com.nio.lego.lib.fms.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * @description 时间工具类
 */
object DateUtils {
    private fun formatTimestamp(timestamp: Long, pattern: String): String {
        // A new instance is built on every call, so no formatter is shared between threads;
        // SimpleDateFormat isn't thread-safe. The Long is formatted as epoch milliseconds.
        val simple = SimpleDateFormat(pattern, Locale.getDefault())
        return simple.format(timestamp)
    }

    fun toDate(timestamp: Long): Date {
        // Input is in seconds, so 1700000000 becomes 1700000000000 ms.
        return Date(timestamp * 1000)
    }

    fun toCalendar(timestamp: Long): Calendar {
        val calendar = Calendar.getInstance()
        // Unlike toDate, the argument is used as milliseconds without scaling.
        val date = Date(timestamp)
        calendar.time = date
        return calendar
    }

    fun formatDateWithPattern(timestamp: Long, pattern: String): String? {
        // Zero and negative seconds count as missing and yield null.
        if (timestamp <= 0) {
            return null
        }
        return formatTimestamp(timestamp * 1000, pattern)
    }

    fun formatDateDefault(timestamp: Long): String? {
        if (timestamp <= 0) {
            return null
        }
        return formatTimestamp(timestamp * 1000, "")
    }

    fun formatDateDefaultAlt(timestamp: Long): String? {
        if (timestamp <= 0) {
            return null
        }
        return formatTimestamp(timestamp * 1000, "")
    }

    /**
     * timestamp 单位为秒
     */
    fun formatDateDefaultSecond(timestamp: Long): String? {
        if (timestamp <= 0) {
            return null
        }
        return formatTimestamp(timestamp * 1000, "")
    }

    fun formatDateTimeMinutes(timestamp: Long): String? {
        if (timestamp <= 0) {
            return null
        }
        // Day-first date with 24-hour hours and minutes.
        val pattern = "dd/MM/yyyy HH:mm"
        return formatTimestamp(timestamp * 1000, pattern)
    }

    /** 格式化：11/03/2024  */
    fun formatDateSlash(timestamp: Long): String? {
        if (timestamp <= 0) {
            return null
        }
        val pattern = "dd/MM/yyyy"
        return formatTimestamp(timestamp * 1000, pattern)
    }

    fun formatDateTimeSeconds(timestamp: Long): String? {
        if (timestamp <= 0) {
            return null
        }
        val pattern = "dd/MM/yyyy HH:mm:ss"
        return formatTimestamp(timestamp * 1000, pattern)
    }

    /**
     * The argument is read as milliseconds by toCalendar, and the result is in seconds. In a UTC
     * zone, 90000000 ms is one day and one hour past the epoch. Setting the time to 23:59:59.999
     * gives 172799999 ms, which is returned as 172799.
     */
    fun endOfDayInSeconds(timestamp: Long): Long {
        val calendar = toCalendar(timestamp)
        // 23:59:59:999
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis / 1000
    }

    /**
     * With the same 90000000 ms input in UTC, midnight gives 86400000 ms, which is returned as
     * 86400.
     */
    fun startOfDayInSeconds(timestamp: Long): Long {
        val calendar = toCalendar(timestamp)
        // 00:00:00:000
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis / 1000
    }

    fun toEpochSeconds(date: Date): Long {
        return date.time / 1000
    }

    /**
     * timestamp 单位为秒
     */
    fun getWeekdayName(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        // Seconds are scaled to milliseconds. DAY_OF_WEEK then picks week_1 for Monday through
        // week_7 for Sunday.
        val date = Date(timestamp * 1000)
        calendar.time = date
        val weekday = calendar[Calendar.DAY_OF_WEEK]
        return when (weekday) {
            Calendar.MONDAY -> {
                AppContext.getApp().getString(R.string.lg_lib_fms_week_1)
            }

            Calendar.TUESDAY -> {
                AppContext.getApp().getString(R.string.lg_lib_fms_week_2)
            }

            Calendar.WEDNESDAY -> {
                AppContext.getApp().getString(R.string.lg_lib_fms_week_3)
            }

            Calendar.THURSDAY -> {
                AppContext.getApp().getString(R.string.lg_lib_fms_week_4)
            }

            Calendar.FRIDAY -> {
                AppContext.getApp().getString(R.string.lg_lib_fms_week_5)
            }

            Calendar.SATURDAY -> {
                AppContext.getApp().getString(R.string.lg_lib_fms_week_6)
            }

            Calendar.SUNDAY -> {
                AppContext.getApp().getString(R.string.lg_lib_fms_week_7)
            }

            else -> {
                AppContext.getApp().getString(R.string.lg_lib_fms_week_6)
            }
        }
    }

    fun formatCalendar(calendar: Calendar): String {
        // The calendar's milliseconds are divided down to seconds because formatDateWithPattern
        // multiplies them back, so sub-second precision is dropped. A null result becomes an empty
        // string.
        return formatDateWithPattern(calendar.time.time / 1000, "") ?: ""
    }

    /** 时间戳单位为毫秒  */
    fun isSameDay(timestampLeft: Long?, timestampRight: Long?): Boolean {
        // Returns false if either side is null, including when both are.
        if (timestampLeft == null || timestampRight == null)
            return false
        val calendarLeft: Calendar = toCalendar(timestampLeft)
        val calendarRight: Calendar = toCalendar(timestampRight)
        // Year and day-of-year are compared in the default time zone, so 23:59 and 00:01 of the
        // next day do not match.
        return calendarLeft[Calendar.YEAR] == calendarRight[Calendar.YEAR] &&
                calendarLeft[Calendar.DAY_OF_YEAR] == calendarRight[Calendar.DAY_OF_YEAR]
    }

    /** 精确到秒  */
    fun isSameDayInSeconds(timestampLeft: Long?, timestampRight: Long?): Boolean {
        if (timestampLeft == null || timestampRight == null) return false
        // Scales seconds to milliseconds for isSameDay.
        return isSameDay(timestampLeft * 1000, timestampRight * 1000)
    }

    @Throws(ParseException::class)
    fun parseToEpochSeconds(dateString: String?): Long? {
        if (dateString == null) {
            return null
        }
        // Uses the default locale and time zone. parse throws ParseException when the text doesn't
        // match the pattern, and @Throws declares this for Java callers.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val date = dateFormat.parse(dateString)!!
        return date.time / 1000
    }
}
