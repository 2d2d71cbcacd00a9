/*
 * Enumerates the kinds of map resources and POIs, each bound by @SerializedName to the string Gson
 * reads and writes. Predicates sort the kinds into groups: resources, welfare, NIO centers and
 * route-trip POIs. getScene and getTypeForMetric map a kind to a scene string or a metrics card
 * type. toString and fromSerialized convert between a kind and its serialized string.
 */
package com.nio.pe.lib.base.bridge

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.statistics.NioMapResourceCardEvent

@Keep
enum class SubType {
    /**
     * These names must match the strings in fromSerialized, or parsing and toString will disagree.
     */
    @SerializedName("ChargeStation")
    CHARGE_STATION,

    @SerializedName("PowerSwap")
    POWER_SWAP,

    @SerializedName("PowerSwapClone")
    POWER_SWAP_CLONE,

    @SerializedName("food")
    FOOD,

    @SerializedName("accommodation")
    ACCOMMODATION,

    @SerializedName("experience")
    EXPERIENCE,

    @SerializedName("nio_house")
    NIO_HOUSE,

    @SerializedName("nio_space")
    NIO_SPACE,

    @SerializedName("poi_guild")
    POI_GUILD,

    @SerializedName("rp_poi")
    ROUTEPLAN_POI, // 路线规划POI类型

    @SerializedName("poi_scenic_spot")
    POI_SCENIC_SPOT, // 景点

    @SerializedName("poi_food")
    POI_FOOD,

    @SerializedName("poi_hotel")
    POI_HOTEL,

    @SerializedName("poi_play")
    POI_PLAY, // 娱乐

    @SerializedName("car_wash")
    CAR_WASH,
    ;

    /**
     * Only NIO_HOUSE, NIO_SPACE, the three welfare kinds and CAR_WASH have a scene; every other
     * kind, including POWER_SWAP_CLONE through else, gives null.
     */
    fun getScene(): String? = when (this) {
        CHARGE_STATION, POWER_SWAP -> null
        NIO_HOUSE, NIO_SPACE -> "nioStore"
        FOOD, EXPERIENCE, ACCOMMODATION -> "welfare"
        CAR_WASH -> "car_wash"
        ROUTEPLAN_POI, POI_GUILD,
        POI_FOOD, POI_HOTEL, POI_PLAY, POI_SCENIC_SPOT -> null
        else -> null
    }

    /**
     * Checks run in order and the first match wins; FOOD maps to WELFARE, while ROUTEPLAN_POI and
     * the four route-trip kinds get null.
     */
    fun getTypeForMetric(): NioMapResourceCardEvent.Type? = when {
        isChargerStation() -> NioMapResourceCardEvent.Type.POWER_CHARGER
        isPowerSwap() -> NioMapResourceCardEvent.Type.POWER_SWAP
        isPowerSwapClone() -> NioMapResourceCardEvent.Type.POWER_SWAP_CLONE
        isNioHouse() -> NioMapResourceCardEvent.Type.NIO_HOUSE
        isNioSpace() -> NioMapResourceCardEvent.Type.NIO_SPACE
        isWelfare() -> NioMapResourceCardEvent.Type.WELFARE
        isPoiGuild() -> NioMapResourceCardEvent.Type.POI
        isCarWash() -> NioMapResourceCardEvent.Type.CAR_WASH
        else -> null
    }

    /**
     * Every kind except the three charging and swap resources counts as an H5 card, so this is the
     * negation of isResourcce.
     */
    fun isH5Card(): Boolean = this != CHARGE_STATION && this != POWER_SWAP && this != POWER_SWAP_CLONE

    fun isChargerStation(): Boolean = this == CHARGE_STATION

    fun isPowerSwap(): Boolean = this == POWER_SWAP

    fun isPowerSwapClone(): Boolean = this == POWER_SWAP_CLONE

    fun isResourcce(): Boolean = isChargerStation() || isPowerSwap() || isPowerSwapClone()

    fun isNioHouse(): Boolean = this == NIO_HOUSE

    fun isNioSpace(): Boolean = this == NIO_SPACE

    fun isFood(): Boolean = this == FOOD

    fun isAccommodation(): Boolean = this == ACCOMMODATION

    fun isExperience(): Boolean = this == EXPERIENCE

    fun isWelfare(): Boolean = isFood() || isAccommodation() || isExperience()

    fun isNioCenter(): Boolean = isNioHouse() || isNioSpace()

    fun isPoiGuild(): Boolean = this == POI_GUILD

    fun isCarWash(): Boolean = this == CAR_WASH

    // 是否为RP类型
    fun isRpPoi(): Boolean = this == ROUTEPLAN_POI

    // 是否为路书点
    fun isRouteTripPoi(): Boolean = this == POI_SCENIC_SPOT || this == POI_FOOD || this == POI_HOTEL || this == POI_PLAY

    // 返回 @SerializedName 的值, 没有则为枚举名
    override fun toString(): String {
        // Reflection looks up the enum constant's field by its name, e.g. POI_PLAY yields
        // "poi_play"; a constant without the annotation falls back to its name.
        val field = SubType::class.java.getField(name)
        return field.getAnnotation(SerializedName::class.java)?.value ?: super.toString()
    }

    companion object {
        /**
         * Exact, case-sensitive match on the serialized strings; null or any unknown string gives
         * null.
         */
        fun fromSerialized(serialized: String?): SubType? = when (serialized) {
            "ChargeStation" -> CHARGE_STATION
            "PowerSwap" -> POWER_SWAP
            "PowerSwapClone" -> POWER_SWAP_CLONE
            "food" -> FOOD
            "accommodation" -> ACCOMMODATION
            "experience" -> EXPERIENCE
            "nio_house" -> NIO_HOUSE
            "nio_space" -> NIO_SPACE
            "poi_guild" -> POI_GUILD
            "rp_poi" -> ROUTEPLAN_POI
            "poi_scenic_spot" -> POI_SCENIC_SPOT
            "poi_food" -> POI_FOOD
            "poi_hotel" -> POI_HOTEL
            "poi_play" -> POI_PLAY
            "car_wash" -> CAR_WASH
            else -> null
        }

        /**
         * Same parse, except that "poi_guild" becomes ROUTEPLAN_POI; e.g. "poi_food" stays
         * POI_FOOD.
         */
        fun fromSerializedForRoutePlan(serialized: String?) = fromSerialized(serialized).let {
            if (it == POI_GUILD) ROUTEPLAN_POI else it
        }
    }
}
