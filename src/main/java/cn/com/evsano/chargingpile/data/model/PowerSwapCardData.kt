/*
 * Holds the Gson-mapped data for a power swap station's detail card. Top-level properties map JSON
 * keys through @SerializedName, and the nested classes describe battery stock, per-slot battery
 * state and hourly usage. Every class implements Serializable so a whole instance can be passed as
 * one object, and @JvmField exposes selected properties to Java callers as plain fields.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson keeps these defaults (null, false, empty lists) for keys missing from the JSON.
 */
data class PowerSwapCardData(
    @JvmField
    @SerializedName("detail")
    var detail: PowerSwapInfoDetails? = null,

    @JvmField
    @SerializedName("comment_summary")
    var comment_summary: ChargingPileEvalutionDataModel? = null,

    @JvmField
    @SerializedName("staff")
    var staff: Staff? = null,

    @SerializedName("wait_in_line")
    var waitInLine: Int? = null,

    @JvmField
    @SerializedName("is_collected")
    var isCollected: Boolean = false,

    @SerializedName("tags")
    var tags: List<ResourceTag> = arrayListOf(),

    @JvmField
    @SerializedName("battery")
    var batteryInfo: BatteryInfo? = null,

    /**
     * 每日用电分布统计
     */
    @SerializedName("daily_usage_statistic")
    var dailyUsageStatisticList: List<DailyUsageStatistic> = arrayListOf(),

    /**
     * 聊一聊，加号
     */
    @SerializedName("chat_info")
    var chatInfo: ChartInfo? = null,

    /**
     * 知识库
     */
    @SerializedName("knowledge_list")
    var knowledge_list: List<KnowledgeResult>? = null,

    @SerializedName("posters")
    var posterList: List<BannerActivityModel>? = null,

    @SerializedName("roadbook_v2")
    var roadbook_v2: RoadBookV2Data? = null

) : Serializable {

    /**
     * Both counts arrive as strings rather than numbers, so callers must parse them before doing
     * arithmetic; the per-slot entries are in batteryList.
     */
    class BatteryInfo : Serializable {
        /**
         * 总计数
         */
        @JvmField
        @SerializedName("battery_count")
        var batteryCount: String? = null

        /**
         * 有效计数
         */
        @JvmField
        @SerializedName("battery_valid_count")
        var batteryValidCount: String? = null


        @SerializedName("battery_list")
        var batteryList: List<Battery>? = null

    }

    class Battery : Serializable {

        /**
         * Gson reads these constants from the JSON strings "0" and "1"; any other value leaves
         * batteryCapSeries null.
         */
        enum class BatteryCapSeries {
            @SerializedName("0")
            CAP_70KWH,

            @SerializedName("1")
            CAP_84KWH
        }

        /**
         * 电池槽索引
         */
        @SerializedName("slot_index")
        var slotIndex: Int = 0

        /**
         * 电池状态：被占用
         */
        @SerializedName("battery_occupied")
        var batteryOccupied: Boolean = false

        /**
         * 电池容量
         */
        @JvmField
        @SerializedName("battery_capacity")
        var batteryCapacity: String? = null

        /**
         * Truncates toward zero, so 87.9 gives 87 and -0.5 gives 0; NaN becomes 0 and out-of-range
         * values clamp to the Int limits.
         */
        fun progress_int(): Int {
            return progress.toInt()
        }

        /**
         * 电池进度
         */
        @JvmField
        @SerializedName("progress")
        var progress: Double = 0.0

        /**
         * 充电时间
         */
        @JvmField
        @SerializedName("charging_time_desc")
        var chargingTime: String? = null

        /**
         * Unlike progress, which defaults to 0.0, this stays null when absent, so a missing SOC
         * can be told apart from zero.
         */
        @SerializedName("current_soc")
        var currentSoc: Double? = null

        /**
         * 充电时间详细描述
         */
        @JvmField
        @SerializedName("charging_time_desc_detail")
        var chargingTimeDesc: String? = null

        /**
         * 当前电池系列
         */
        @SerializedName("battery_cap_series")
        var batteryCapSeries: BatteryCapSeries? = null

        /**
         * 当前电池系列描述
         */
        @SerializedName("battery_cap_series_desc")
        var batteryCapSeriesDesc: String? = null

    }

    /**
     * One (time, value) point, where value falls back to 0 when the Kotlin constructor is called
     * without it.
     */
    data class ChartData(
        @SerializedName("time")
        var time: String,
        @SerializedName("value")
        var value: Int = 0
    ) : Serializable

    /**
     * One entry per hour key, pairing that hour's usage with last week's usage for the same hour;
     * both counts stay 0 when missing.
     */
    class DailyUsageStatistic : Serializable {
        /**
         * 小时
         */
        @SerializedName("hour_key")
        var hourKey: String? = null

        /**
         * 小时段使用量
         */
        @SerializedName("hour_value")
        var hourValue: Int = 0

        /**
         * 上周同小时段使用量
         */
        @SerializedName("last_week_hour_value")
        var lastWeekHourValue: Int = 0

    }

}
