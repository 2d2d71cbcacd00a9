/*
 * Formats a millisecond count by a pattern key. The single-unit keys divide by the unit's length
 * and pass the whole number to LgDurationFormat.formatWithUnit. The clock key builds zero-padded
 * hours:minutes:seconds text. Any other key, the default included, splits the count into days,
 * hours, minutes and seconds and hands the rebuilt Duration to LgDurationFormat.formatDuration.
 */
package com.nio.lego.lib.core.locale

import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 按格式类型进行时长格式化
 */
object LgLocaleDurationImpl {

    /**
     * 用于补零操作的辅助函数
     * 当数字小于10时，前面补一个0
     */
    private fun padTwoDigits(value: Long): String {
        // Pads only one-digit values; wider values pass unchanged, so 123 hours stays 123.
        return if (value < 10) "0$value" else value.toString()
    }

    /**
     * 根据不同的格式类型进行时长格式化
     * @param duration 时长（毫秒）
     * @return 格式化后的文本
     */
    fun formatByPattern(
        duration: Long,
        locale: Locale,
        format: String = "time_duration_splice",
        smallestUnit: LgDurationFormat.Unit = LgDurationFormat.Unit.SECOND
    ): String? {
        return when (format) {
            // 只显示天
            "time_duration_ddd" -> LgDurationFormat(locale).formatWithUnit(
                duration / DAY_MILLIS,
                LgDurationFormat.Unit.DAY
            )

            // 小时:分钟:秒
            "time_duration_hhhmmss" -> {
                // Hours do not wrap at a day: 90061000 ms gives 25, 1 and 1, shown as 25:01:01.
                val hours = duration / HOUR_MILLIS
                val minutes = (duration % HOUR_MILLIS) / MINUTE_MILLIS
                val seconds = (duration % MINUTE_MILLIS) / 1000
                padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds)
            }

            // 只显示小时
            "time_duration_hh" -> LgDurationFormat(locale).formatWithUnit(
                duration / HOUR_MILLIS,
                LgDurationFormat.Unit.HOUR
            )

            // 只显示分钟
            "time_duration_mm" -> LgDurationFormat(locale).formatWithUnit(
                duration / MINUTE_MILLIS,
                LgDurationFormat.Unit.MINUTE
            )

            // 只显示秒
            "time_duration_ss" -> LgDurationFormat(locale).formatWithUnit(
                duration / 1000,
                LgDurationFormat.Unit.SECOND
            )

            // 默认模板（组合显示）
            else -> {
                // 复用 LgDurationFormat 的组合格式化逻辑
                val days = duration / DAY_MILLIS
                // Anything under one second is dropped here. For example, 90061500 ms becomes 1
                // day, 1 hour, 1 minute and 1 second, so with smallestUnit MILLISECOND the
                // millisecond part is always zero.
                val hours = (duration % DAY_MILLIS) / HOUR_MILLIS
                val minutes = (duration % HOUR_MILLIS) / MINUTE_MILLIS
                val seconds = (duration % MINUTE_MILLIS) / 1000

                val totalDuration = days.toDuration(DurationUnit.DAYS) +
                    hours.toDuration(DurationUnit.HOURS) +
                    minutes.toDuration(DurationUnit.MINUTES) +
                    seconds.toDuration(DurationUnit.SECONDS)
                LgDurationFormat(locale).formatDuration(
                    totalDuration,
                    smallestUnit
                )
            }
        }
    }

    /**
     * 常量定义
     */
    private const val MINUTE_MILLIS = 60 * 1000
    /**
     * These are Int constants; dividing the Long duration by them widens the result to Long.
     * DAY_MILLIS is 86,400,000, well within Int range.
     */
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS

    @Suppress("unused")
    private const val WEEK_MILLIS = 7 * DAY_MILLIS
}
