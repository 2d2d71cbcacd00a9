/*
 * Holds a map recall result deserialized with Gson: a list of Power resources, recall metadata,
 * and client-side fields such as the recall center, filters, camera flag and the request
 * parameters that produced it. Power stores coordinates as "longitude,latitude" strings. The
 * strict parse helper turns them into LatLng and throws on bad input, while the position property
 * returns null instead. Drawing code uses offsetLocation when it has been set and location
 * otherwise. Two Power objects are equal when their id, type and location match.
 */
package com.nio.pe.niopower.coremodel.chargingmap

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import java.io.Serializable

/**
 * powers and recallInfo come from the response JSON and may be null, while recallCenter is
 * non-null and must be supplied when the object is built.
 */
data class RecallInfo(
    @SerializedName("powers")
    val powers: List<Power>?,

    @SerializedName("recall")
    val recallInfo: RecallResourcenfo?,

    var recallCenter: LatLng,

    var filterParam: Map<String, String>? = null,

    var showMoreResourceCard: Boolean,    // 是否展示更多资源卡片

    var doNotMoveCamera: Boolean = false,

    //当前请求用到的param
    var recallParam: RecallParam?
) {

    companion object {
        private val EMPTY = arrayOf<Power>()
    }

    /**
     * Has no SerializedName annotations, so Gson matches each JSON key to the property name
     * exactly as written, underscores included.
     */
    class Dynamic {
        var eta_distance   = 0 // 路线距离(单位:米)
        var eta_duration   = 0 // 路线时间(单位:秒)
        var dc_free_number = 0 // 可用桩枪数量
        var operation_eta  = 0 // 营业时间距离(单位:秒)
        var distance = 0 // 直线距离(单位:米)

        var busy_info: String? = null
    }

    /**
     * Because equals, hashCode and toString are overridden in the body, the constructor value _id
     * takes no part in equality or printing; it only affects copy and component1.
     */
    data class Power(val _id: String = "") {

        @SerializedName("id")
        var id: String? = null

        @SerializedName("status")
        var status //1-正常,0-下线
                = 0

        @SerializedName("icon_url")
        var icon_url: String? = null

        @SerializedName("is_scannable")
        var is_scannable = false

        @SerializedName("swap_has_clone")
        var swap_has_clone = false

        @SerializedName("swap_clone")
        var swap_clone: SwapClone? = null

        @SerializedName("swap_use_clone")
        var swap_use_clone = false

        @SerializedName("name")
        var name: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("remaining_range")
        var remaining_range = 0

        @SerializedName("charging_duration")
        var charging_duration = 0

        @SerializedName("charger_busy_number")
        var charger_busy_number = 0

        @SerializedName("charger_free_number_dc")
        var charger_free_number_dc = 0

        @SerializedName("charger_free_number_ac")
        var charger_free_number_ac = 0

        @SerializedName("free_number")
        var free_number: Int? = null

        @SerializedName("notification")
        var notification = ""

        /**
         * Starts as the shared zero-length TipInfo.EMPTY array, so code can iterate tips without a
         * null check when the key is absent.
         */
        @SerializedName("tips")
        var tips: Array<TipInfo> = TipInfo.EMPTY

        /**
         * Writes longitude first, which is the same order parse reads back; LatLng(31.2, 121.5)
         * becomes "121.5,31.2".
         */
        fun setOffsetLocation(latLng: LatLng) {
            offsetLocation = latLng.longitude.toString() + "," + latLng.latitude
        }

        /**
         * A non-empty offset wins. Otherwise this falls back to getLatLng, which throws if
         * location is null or lacks a comma.
         */
        fun getLatLngForDrawing(): LatLng {
            return if (offsetLocation != null && offsetLocation!!.isNotEmpty()) {
                parse(offsetLocation)
            } else getLatLng()
        }

        /**
         * An empty level maps to GENERAL. "high" maps to HIGH and "general" to GENERAL, while
         * every other value, "low" included, maps to LOW.
         */
        fun getRecommendationLevel(): RecommendationLevel {
            return if (!TextUtils.isEmpty(recommendation_level)) {
                when (recommendation_level) {
                    RESOURCE_LEVEL_HIGH -> RecommendationLevel.HIGH
                    RESOURCE_LEVEL_GENERAL -> RecommendationLevel.GENERAL
                    else -> RecommendationLevel.LOW
                }
            } else RecommendationLevel.GENERAL
        }

        /**
         * Once deviateLocation is non-null it is used even if malformed, with no fallback to
         * location. "121.5,31.2" yields LatLng(31.2, 121.5), while "1,2,3" or "a,b" yields null
         * because the part count is checked and NumberFormatException is caught.
         */
        val position: LatLng?
            get() {
            val location = if (deviateLocation != null) deviateLocation else location
            if (location != null) {
                try {
                    val split = location.split(",")
                    return if (split.size == 2) {
                        LatLng(split[1].toDouble(), split[0].toDouble())
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    return null
                }
            }
            return null
        }
        fun getLatLng(): LatLng = parse(location)
        /**
         * A null or unrecognized type string returns null rather than a default.
         */
        fun getResourceType(): ResourceType? {
            return when (type) {
                TYPE_CHARGE_STATION -> ResourceType.CHARGE_STATION
                TYPE_POWER_SWAP -> ResourceType.POWER_SWAP
                TYPE_MERGED -> ResourceType.MERGED
                TYPE_Fake_POWER_SWAP -> ResourceType.FAKEPOWER_SWAP
                else -> null
            }
        }
        fun isChargeStation(): Boolean { return type == TYPE_CHARGE_STATION }
        fun isNIOChargeStation(): Boolean { return isChargeStation() && operator_id == "NIO" }
        /**
         * True for every charge station whose operator_id differs from the compared value,
         * including the default empty string.
         */
        fun isOtherChargeStation(): Boolean { return isChargeStation() && operator_id != "NIO" }
        fun isMergedType(): Boolean {
            return type == TYPE_MERGED
        }

        fun isNIOPowerSwap(): Boolean { return type == TYPE_POWER_SWAP }
        /**
         * Depends only on the type and a non-null swap_clone, not on the swap_has_clone flag.
         */
        val hasFakeClone: Boolean
            get() = type == TYPE_POWER_SWAP && swap_clone != null
        // 是否是NIOVPC或者NIOShare私桩
        @SerializedName("equipment_owner_id")
        var equipment_owner_id = ""
        /**
         * Either the equipment owner check or the operator check is enough; the two use different
         * fields.
         */
        fun isNIOPrivateChargeStation(): Boolean {
            return isNioVPCPrivateChargeStation() || isNioSharePrivateChargeStation()
        }

        // NIOVPC私桩
        fun isNioVPCPrivateChargeStation(): Boolean {
            return "VPCUPP001" == equipment_owner_id
        }

        // NIOShare私桩
        @SerializedName("operator_id")
        var operator_id = ""
        fun isNioSharePrivateChargeStation(): Boolean {
            return "PHS" == operator_id
        }

        @SerializedName("recommendation_level")
        var recommendation_level = ""
        @SerializedName("address")
        var address: String? = null

        @SerializedName("region_code")
        var region_code: String? = null

        @SerializedName("charger_total_number")
        var charger_total_number = 0

        @SerializedName("charger_total_number_ac")
        var charger_total_number_ac = 0

        @SerializedName("charger_total_number_dc")
        var charger_total_number_dc = 0

        @SerializedName("charger_min_output_power")
        var charger_min_output_power = 0.0

        @SerializedName("guide")
        var guide: String? = null

        @SerializedName("controlled_by_nio")
        var controlled_by_nio = false

        @SerializedName("is_parking_free")
        var is_parking_free = false

        @SerializedName("is_opening")
        var is_opening = false

        @SerializedName("is_candidate")
        var is_candidate = true

        @SerializedName("dynamic")
        var dynamic: Dynamic? = null

        @SerializedName("location")
        var location: String? = null

        // 优先于location用于计算position
        @SerializedName("deviate_location")
        var deviateLocation: String? = null

        @SerializedName("has_resource_within_dest_range")
        var has_resource_within_dest_range = false

        // 绘制用的偏移经纬度
        @SerializedName("offsetLocation")
        private var offsetLocation: String? = null

        // 是否是路线排序的第一或者最后一个点
        @SerializedName("isFirst")
        var isFirst = false
        @SerializedName("isLast")
        var isLast = false

        @SerializedName("next_candidate_distance")
        var next_candidate_distance = 0

        @SerializedName("prev_candidate_distance")
        var prev_candidate_distance = 0

        @SerializedName("next_resource_distance")
        var next_resource_distance = 0

        @SerializedName("prev_resource_distance")
        var prev_resource_distance = 0

        @SerializedName("isPlanPoint_b")
        var isPlanPoint_b = false    // 是否是绘制在航线上的下一锚点

        @SerializedName("can_be_arrived")
        var can_be_arrived: Boolean? = null

        @SerializedName("can_arrive_next")
        var can_arrive_next: Boolean? = null

        @SerializedName("is_need_thumb_up")
        var isNeedThumbUp = false

        @SerializedName("has_red_packet")
        var has_red_packet = false

        @SerializedName("totalDistance")
        var totalDistance //拼接后总距离
                = 0

        /**
         * Kept as the raw string from the "distance" key, unlike the numeric distance inside
         * Dynamic.
         */
        @SerializedName("distance")
        var distanceToRecallCenter: String? = null

        @SerializedName("is_current_useful")
        var is_current_useful = true

        @SerializedName("maintain_reason")
        var maintainReason: String? = null

        @SerializedName("icon_gray_desc")
        var iconGrayDesc: String? = null

        @SerializedName("resource_role_activity")
        var resource_role_activity: Array<ResourceRoleActivity?> = ResourceRoleActivity.EMPTY

        /**
         * Counts entries of any kind, including null ones.
         */
        fun isResourceActivity(): Boolean {
            return resource_role_activity.size > 0
        }

        /**
         * Only the first activity is inspected. A null first entry returns false even if later
         * entries match. Identity comparison works here because enum constants are single
         * instances.
         */
        fun isDisResourceActivity(): Boolean {
            if (resource_role_activity.isNullOrEmpty()) {
                return false
            }
            val resourceRoleActivity = resource_role_activity[0]
            return resourceRoleActivity != null                 && resourceRoleActivity.type === ResourceRoleActivity.Type.DISCOUNT
        }

        fun isRedPackResourceActivity(): Boolean {
            if (resource_role_activity.isNullOrEmpty()) {
                return false
            }
            val resourceRoleActivity = resource_role_activity[0]
            return resourceRoleActivity != null                 && resourceRoleActivity.type === ResourceRoleActivity.Type.RED_PACKET
        }

        /**
         * Compares id, type and location only. Two records that differ in status, deviateLocation
         * or counts are therefore equal, which matters when Powers are stored in sets or used as
         * map keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            val power = other as Power
            if (id != power.id) {
                return false
            }
            return if (type != power.type) {
                false
            } else location == power.location
        }

        /**
         * Uses the same three fields as equals, so equal objects hash alike. Like id, a null type
         * or location hashes as 0.
         */
        override fun hashCode(): Int {
            var result = if (id != null) id.hashCode() else 0
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (location?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints a subset of fields. tips goes through contentToString because an array's own
         * toString shows only its identity.
         */
        override fun toString(): String {
            return "Power{" +
                    "name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", location='" + location + '\'' +
                    ", address='" + address + '\'' +
                    ", region_code='" + region_code + '\'' +
                    ", charger_total_number=" + charger_total_number +
                    ", charger_min_output_power=" + charger_min_output_power +
                    ", guide='" + guide + '\'' +
                    ", controlled_by_nio=" + controlled_by_nio +
                    ", is_parking_free=" + is_parking_free +
                    ", dynamic=" + dynamic +
                    ", tips=" + tips.contentToString() +
                    '}'
        }

        companion object {
            const val TYPE_CHARGE_STATION = "ChargeStation"
            const val TYPE_POWER_SWAP = "PowerSwap"
            const val TYPE_MERGED = "Merged"
            const val TYPE_Fake_POWER_SWAP = "FakePowerSwap"
            const val RESOURCE_LEVEL_HIGH = "high"
            const val RESOURCE_LEVEL_LOW = "low"
            const val RESOURCE_LEVEL_GENERAL = "general"
            /**
             * Splits on commas and reads index 0 as longitude and index 1 as latitude; parts
             * beyond the second are ignored, so "121.5,31.2,0" gives LatLng(31.2, 121.5). A null
             * input fails on !!, a string without a comma throws IndexOutOfBoundsException, and
             * non-numeric parts throw NumberFormatException.
             */
            fun parse(location: String?): LatLng {
                val split =
                    location!!.split(",".toRegex()).toTypedArray()
                return LatLng(split[1].toDouble(), split[0].toDouble())
            }
        }
    }

    /**
     * Plain holder whose property names are also the JSON keys, because it has no annotations.
     */
    class TipInfo {
        var text: String? = null
        var tip: Tip? = null

        class Tip {
            var title: String? = null
            var desc: String? = null
        }

        companion object {
            /**
             * One shared zero-length array serves as the default for every Power's tips.
             */
            val EMPTY = arrayOf<TipInfo>()

        }
    }

    /**
     * Implements Serializable, so it can be passed where Java serialization is required.
     */
    class SwapClone : Serializable {
        @SerializedName("location")
        var location = ""

        @SerializedName("description")
        var description = ""

        @SerializedName("clone_name")
        var clone_name = ""

        @SerializedName("arrived_description")
        var arrived_description = ""
        /**
         * Uses the same strict parser as Power. The default empty location has no comma, so it
         * throws until a "longitude,latitude" value is set.
         */
        fun getLatLng(): LatLng {
            return Power.parse(location)
        }
    }

}
