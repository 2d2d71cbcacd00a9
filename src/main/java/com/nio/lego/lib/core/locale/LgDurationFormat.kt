/*
 * Turns a kotlin.time Duration into localized text. formatDuration walks Unit in declaration
 * order, day first. At each unit it truncates the remaining duration to a whole number, subtracts
 * that amount, and appends the part if it is positive, using a localized number and unit name. It
 * stops at the smallest unit asked for. Unit names come from ICU MeasureFormat on API 28 and
 * above, otherwise from a built-in Chinese or English table, and formatWithUnit pairs those names
 * with a caller's number.
 */
package com.nio.lego.lib.core.locale

import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.MeasureUnit
import android.os.Build
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 时长格式化工具类
 *
 * 支持多语言和多时间单位的时长格式化，能够根据不同地区生成相对应的格式。
 *
 * 用法示例：
 * ```
 * // 格式化时长
 * val format = LgDurationFormat()
 * format.formatDuration(duration)
 *
 * // 格式化单一单位时长
 * format.formatDuration(duration, smallestUnit = LgDurationFormat.Unit.DAY)
 *
 * // 自定义格式化单一单位时长
 * format.formatWithUnit(days, LgDurationFormat.Unit.DAY)
 * ```
 *
 * @param locale 要使用的语言环境，默认为系统当前语言环境
 */
data class LgDurationFormat(val locale: Locale = Locale.getDefault()) {

    /**
     * 时间单位类型
     *
     * 提供常用的时间单位，支持从大到小的时间单位层级。
     */
    enum class Unit {
        /** 天 */
        DAY,
        /** 小时 */
        HOUR,
        /** 分钟 */
        MINUTE,
        /** 秒 */
        SECOND,
        /** 毫秒 */
        MILLISECOND
    }

    /**
     * 将 Duration 转换为目标单位，返回具体的数值
     * @param targetUnit 目标单位
     * @return 转换后的数值
     */
    private fun Duration.convertToUnit(targetUnit: Unit): Long {
        // Truncates toward zero after converting, so 90 minutes asked as HOUR gives 1, and the
        // leftover 30 minutes stay for the next unit.
        return when (targetUnit) {
            Unit.DAY -> this.toDouble(DurationUnit.DAYS)
            Unit.HOUR -> this.toDouble(DurationUnit.HOURS)
            Unit.MINUTE -> this.toDouble(DurationUnit.MINUTES)
            Unit.SECOND -> this.toDouble(DurationUnit.SECONDS)
            Unit.MILLISECOND -> this.toDouble(DurationUnit.MILLISECONDS)
        }.toLong()
    }

    /**
     * 根据语言环境获取时间单位的本地化名称
     * @param unit 时间单位
     * @return 本地化的单位名称
     */
    private fun getUnitDisplayName(unit: Unit): String {
        // 优先使用系统提供的格式化API (API 28+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val measureFormat = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.NARROW)
            return when(unit) {
                Unit.DAY -> measureFormat.getUnitDisplayName(MeasureUnit.DAY)
                Unit.HOUR -> measureFormat.getUnitDisplayName(MeasureUnit.HOUR)
                Unit.MINUTE -> measureFormat.getUnitDisplayName(MeasureUnit.MINUTE)
                Unit.SECOND -> measureFormat.getUnitDisplayName(MeasureUnit.SECOND)
                Unit.MILLISECOND -> measureFormat.getUnitDisplayName(MeasureUnit.MILLISECOND)
            }
        }
        
        // 兼容旧版本系统，手动处理不同语言的单位名称
        // 注意：这种方式需要根据实际支持的语言进行扩展
        return if (locale == Locale.CHINA || locale == Locale.CHINESE) {
            // 中文单位
            when(unit) {
                // Reached only below API 28, and only when the locale equals Locale.CHINA or
                // Locale.CHINESE exactly; every other locale, including other Chinese regions,
                // gets the English names below.
                Unit.DAY -> "天"
                Unit.HOUR -> "小时"
                Unit.MINUTE -> "分钟"
                Unit.SECOND -> "秒"
                Unit.MILLISECOND -> "毫秒"
            }
        } else {
            // 英文单位（默认）
            when(unit) {
                Unit.DAY -> "day"
                Unit.HOUR -> "hour"
                Unit.MINUTE -> "min"
                Unit.SECOND -> "sec"
                Unit.MILLISECOND -> "msec"
            }
        }
    }

    /**
     * 将 Duration 格式化为多单位的本地化时间表示
     *
     * 按照天 -> 小时 -> 分钟 -> 秒 -> 毫秒的顺序进行格式化，只保留非零的部分。
     *
     * 用法示例：
     * ```
     * format.formatDuration(duration, smallestUnit = LgDurationFormat.Unit.MINUTE)
     * format.formatDuration(duration, smallestUnit = LgDurationFormat.Unit.SECOND)
     * ```
     *
     * @param duration 要格式化的时长
     * @param smallestUnit 要显示的最小单位，默认为秒
     * @return 本地化的时间格式化文本
     */
    fun formatDuration(
        duration: Duration,
        smallestUnit: Unit = Unit.SECOND,
    ): String {
        // 将 Duration 拆分为不同的时间单位
        var remainingDuration = duration
        val units = mutableListOf<String>()

        // 按照天 -> 小时 -> 分钟 -> 秒 -> 毫秒的顺序处理
        for (unit in Unit.values()) {
            // Each pass sees only what larger units left over: 26 hours gives 1 at DAY, then 2 at
            // HOUR, because the DAY pass already subtracted 24 hours.
            val value = remainingDuration.convertToUnit(unit)
            // 更新剩余时长
            remainingDuration = when (unit) {
                Unit.DAY -> remainingDuration - value.toDuration(DurationUnit.DAYS)
                Unit.HOUR -> remainingDuration - value.toDuration(DurationUnit.HOURS)
                Unit.MINUTE -> remainingDuration - value.toDuration(DurationUnit.MINUTES)
                Unit.SECOND -> remainingDuration - value.toDuration(DurationUnit.SECONDS)
                Unit.MILLISECOND -> remainingDuration - value.toDuration(DurationUnit.MILLISECONDS)
            }

            // 只有非零值才添加到结果中
            val unitDisplay = getUnitDisplayName(unit)
            // Zero and negative parts are left out, so a negative duration adds no parts and ends
            // in the zero fallback below.
            if (value > 0) {
                // Neither number and unit nor parts are separated, so 1 day 2 hours 5 seconds
                // reads 1天2小时5秒 in the Chinese table; NumberFormat applies the locale's digits and
                // grouping.
                units.add("${NumberFormat.getInstance(locale).format(value)}$unitDisplay")
            }

            // 达到最小单位后停止
            if (unit == smallestUnit) {
                // Always reached, since smallestUnit is one of the enum values. If every part so
                // far was zero, a single zero in this unit is returned: 30 seconds with
                // smallestUnit MINUTE gives 0 followed by the minute name.
                val zero = NumberFormat.getInstance(locale).format(0L)
                if (units.isEmpty()) {
                    units.add("${zero}$unitDisplay")
                }
                break
            }
        }
        
        return units.joinToString("")
    }
    
    /**
     * 获取指定单位的本地化表示
     *
     * 将数值与本地化的单位名称组合。
     *
     * @param value 数值
     * @param unit 时间单位
     * @return 本地化后的带单位的文本
     */
    fun formatWithUnit(value: Long, unit: Unit): String {
        // Unlike formatDuration, the value goes through Long.toString, so no locale digits or
        // grouping are applied and a negative value keeps its sign.
        return "${value}${getUnitDisplayName(unit)}"
    }
}
