/*
 * Describes one tip parsed from JSON by Gson under the SerializedName keys. The "icon" value
 * selects an IconType entry, which gives the drawable shown for the tip and the class that the raw
 * link_content JSON string is parsed into when it is requested. Depending on the type, that parse
 * yields a ParkingFee, an Opening or a plain String. Opening.Hour turns its time ranges into
 * display text.
 */
package cn.com.evsano.chargingpile.data.model

import cn.com.evsano.map.R
import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.base.util.GsonCore
import java.io.Serializable

data class PeResTip(
        @SerializedName("icon")
        val icon: IconType?,
        @SerializedName("icon_image")
        val iconImage: String? = null,
        @SerializedName("text")
        val text: String?,
        @SerializedName("link_text")
        var linkText: String? = null,
        @SerializedName("link_content")
        var linkContent: String? = null,
        var hasMore: Boolean = false,
        @SerializedName("origin_text")
        var originText: String? = "",
        @SerializedName("special_text")
        var specialText: String = "",
        @SerializedName("users")
        var users: ArrayList<Users>? = null
) : Serializable {
    /**
     * A null linkContent is parsed as an empty string, and any exception thrown by the parse
     * returns null. For example, with icon parking_fee and linkContent {"fees":[],"title":"A"},
     * the result is ParkingFee(fees=[], title="A").
     */
    fun getlinkContentData(): Any? =
        try {
            val json = linkContent ?: ""
            GsonCore.fromJson(json, icon?.clazz)
        } catch (e: Exception) {
            null
        }

    /**
     * Falls back to pe_default whenever icon is null, for example when the JSON had no "icon"
     * field.
     */
    val iconResId: Int
        get() = icon?.icon ?: R.drawable.pe_default


    /***************
     * Tip type from the "icon" field. Each type maps to the class that
     * link_content is parsed into, a drawable and a display name.
     */
    enum class IconType(val clazz: Class<*>, val icon: Int, val typename:String) {
        /**
         * Each SerializedName gives the JSON string that Gson maps to that constant, and clazz
         * decides what getlinkContentData returns.
         */
        @SerializedName("power")
        power(
            String::class.java,
            icon = R.drawable.icon_power_pile_link,
            typename = "直流-交流"
        ),

        @SerializedName("parking_fee")
        parking_fee(ParkingFee::class.java, icon = R.drawable.icon_parking_fee, typename = "停车费"),

        @SerializedName("park_fee_deduct")
        park_fee_deduct(
            String::class.java,
            icon = R.drawable.icon_parking_fee, typename = "停车费"
        ),

        @SerializedName("statistics")
        statistics(
            String::class.java,
            icon = R.drawable.icon_charging_pile_times, typename = "桩最近使用情况"
        ),

        /**
         * Both opening_hour and opening parse link_content into Opening and share the same
         * drawable and name.
         */
        @SerializedName("opening_hour")
        opening_hour(Opening::class.java, icon = R.drawable.icon_open_time_pile_link, typename = "营业时间"),

        @SerializedName("opening")
        opening(Opening::class.java, icon = R.drawable.icon_open_time_pile_link, typename = "营业时间"),

        /**
         * typename is passed here by position as an empty string.
         */
        @SerializedName("charging")
        charging(
            String::class.java,
            icon = R.drawable.icon_charging_pile_link, ""
        ),

        @SerializedName("red_packet")
        red_packet(
            String::class.java,
            icon = R.drawable.chargingmap_red_packet, typename = "红包活动"
        ),

        @SerializedName("discount")
        discount(
            String::class.java,
            icon = R.drawable.chargingmap_discount_activity, typename = "普通活动"
        ),

        @SerializedName("plug_charging")
        plug_charging(
            String::class.java,
            icon = R.drawable.icon_count_pile_link, typename = "插枪"
        ),

        @SerializedName("swap_chart_group")
        swap_chart_group(
            String::class.java,
            icon = R.drawable.swap_chart_group, typename = "群聊"
        ),

        @SerializedName("conect_info")
        conect_info(
            String::class.java,
            icon = R.drawable.connect_info, typename = "充电枪信息"
        ),


        /**
         * Shares its drawable with charging and its typename with conect_info.
         */
        @SerializedName("rule")
        rule(
            String::class.java,
            icon = R.drawable.icon_charging_pile_link, typename = "充电枪信息"
        ),

        /**
         * The JSON value "coupon" maps to a constant with a different name, coupon_link.
         */
        @SerializedName("coupon")
        coupon_link(
            String::class.java,
            icon = R.drawable.icon_coupon, typename = "卡券信息"
        ),

    }

    data class ParkingFee(val fees: List<Fee>, val title: String) {
        data class Fee(val desc: String, val fee: String, val type: String)
    }

    data class Opening(val hours: List<Hour>? = null, val title: String? = null) {
        data class Hour(val day_of_week: String? = null, val time: List<Time>? = null) {

            /**
             * Returns null only when time is null, and an empty list gives "". Entries whose start
             * or end is null or empty are dropped, and the rest are joined one per line. For
             * example, [Time(end="22:00", start="08:00"), Time(start="09:00")] gives
             * "08:00-22:00".
             */
            fun gettimstr(): String? {
                if (time == null) return null
                return time.filter { !it.start.isNullOrEmpty() && !it.end.isNullOrEmpty() }
                        .map {
                            it.start + "-" + it.end
                        }
                        .joinToString("\n")
            }

        }

        /**
         * The parameters are declared end before start, but gettimstr always writes start first.
         */
        data class Time(val end: String? = null, val start: String? = null)
    }

}
