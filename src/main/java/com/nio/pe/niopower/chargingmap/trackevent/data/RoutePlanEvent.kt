/*
 * Builds a route-planning tracking event whose fields Gson serializes under snake_case names. Each
 * init method overwrites some fields on the current instance and returns it for chaining, or
 * returns null when its required input is null. The start, end and waypoint strings come from a
 * RoutePlanningData. The charging preferences come either from a string map or from a
 * RoutePlanningRequest.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.api.request.RoutePlanningRequest
import com.nio.pe.niopower.coremodel.route.RoutePlanningData

/**
 * Every field is nullable and defaults to null, so an empty instance can be created and then
 * filled by one of the init methods.
 */
data class RoutePlanEvent(
    @SerializedName("departure") //起点位置，格式：[起点poi名称]/[lng]/[lat]
    var departure: String? = null,
    @SerializedName("terminal") //终点位置，格式：[终点poi名称]/[lng]/[lat]
    var terminal: String? = null,
    @SerializedName("arrivalList") //途经点列表
    var arrivalList: String? = null,
    @SerializedName("power_at_start") //起点电量
    var power_at_start: String? = null,
    @SerializedName("route_preference") //路线偏好
    var route_preference: String? = null,
    @SerializedName("resource_type") //资源类型
    var resource_type: String? = null,
    @SerializedName("power_higher_than") //不低于电量
    var power_higher_than: String? = null,
    @SerializedName("charge_to") //充到电量
    var charge_to: String? = null,
    @SerializedName("full_battery") //电池容量
    var full_battery: String? = null,
    @SerializedName("comsump_per_100km") //百公里能耗
    var comsump_per_100km: String? = null,
    @SerializedName("is_keep_mychoice") //是否采纳我的选择
    var is_keep_mychoice: Boolean? = null,
    @SerializedName("isreturn") //是否返回
    var isreturn: Boolean? = null
) {

    /**
     * With a null data argument nothing is changed and null is returned.
     */
    fun initByRoutePlanningData(data: RoutePlanningData?, isReturn: Boolean, map: Map<String, String>?): RoutePlanEvent? {
        if (data == null) return null
        // A POI named A at lng 121.4 and lat 31.2 gives "A/121.4/31.2". A null POI leaves the
        // field null.
        departure = data.mOrigPoi?.run { "$poiName/$lng/$lat" }
        terminal = data.mDesPoi?.run { "$poiName/$lng/$lat" }
        // Waypoints and the keep-my-choice flag are read from RoutePlanningData itself, not from
        // the data argument, so they reflect shared class-level state.
        arrivalList = RoutePlanningData.arrivalListString
        // A null map leaves these seven fields unchanged, while a missing key sets its field to
        // null.
        map?.apply {
            power_at_start = get("soc")
            route_preference = get("tactics")
            resource_type = get("resource_types")
            power_higher_than = get("spare_soc")
            charge_to = get("target_soc")
            full_battery = get("battery_cap")
            comsump_per_100km = get("avg_kilo_energy")
        }
        is_keep_mychoice = RoutePlanningData.isKeepMychoice
        isreturn = isReturn
        return this
    }

    fun initByRoutePlanningRequest(data: RoutePlanningData?, request: RoutePlanningRequest?): RoutePlanEvent? {
        if (data == null || request == null) return null
        departure = data.mOrigPoi?.run { "$poiName/$lng/$lat" }
        terminal = data.mDesPoi?.run { "$poiName/$lng/$lat" }
        arrivalList = RoutePlanningData.arrivalListString
        // A null soc stays null instead of becoming the string "null".
        power_at_start = request.soc?.toString()
        route_preference = request.tactics
        resource_type = request.specialResourceType
        power_higher_than = request.spareSoc
        charge_to = request.targetSoc
        full_battery = request.batteryCap
        comsump_per_100km = request.avgKiloEnergy
        is_keep_mychoice = RoutePlanningData.isKeepMychoice
        // Here the return flag is always true, unlike initByRoutePlanningData, which takes it as a
        // parameter.
        isreturn = true
        return this
    }

    /**
     * Only the preference fields and the keep-my-choice flag are set. Departure, terminal,
     * arrivalList and isreturn keep their earlier values.
     */
    fun initByViewModel(map: Map<String, String>?): RoutePlanEvent? {
        if (map == null) return null
        power_at_start = map["soc"]
        route_preference = map["tactics"]
        resource_type = map["resource_types"]
        power_higher_than = map["spare_soc"]
        charge_to = map["target_soc"]
        full_battery = map["battery_cap"]
        comsump_per_100km = map["avg_kilo_energy"]
        is_keep_mychoice = RoutePlanningData.isKeepMychoice
        return this
    }
}
