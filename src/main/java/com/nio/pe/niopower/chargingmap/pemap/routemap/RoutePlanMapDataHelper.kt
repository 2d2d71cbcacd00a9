/*
 * Turns charging and swap-station resources into map marker data for two views: the
 * nearby-resources layer and a planned route. For the nearby layer, buildMarkerDataList appends a
 * clone entry for each power that has a clone, then toMarkerData maps every entry to PeMarkerData
 * on the ARROUNDE channel, choosing marker and window types through getMarkerType and
 * getWidowMarkerType. For a route, buildRoutePlanMarkers writes leg distances and risk fields into
 * each resource's Power in place, inserts a clone Power after each fake-swap station, and maps
 * everything through toPlanMarkerData. sampleServiceAreas thins service areas by zoom, and
 * createMarkerOptions builds a bitmap marker.
 */
package com.nio.pe.niopower.chargingmap.pemap.routemap

import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.AttachedType
import com.nio.pe.lib.map.api.marker.business.ChannelType
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerBitmapUtil
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.route.ChargingPileModel
import com.nio.pe.niopower.coremodel.route.RoutePlanningData
import com.nio.pe.niopower.utils.PEContext
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

object RoutePlanMapDataHelper {

    /**
     * 为带有替身站的资源生成替身换电站数据
     */
    fun buildFakePowerSwaps(aroundResource: List<RecallInfo.Power>): List<RecallInfo.Power> {
        // Only clones go into the result, never the source entries; an empty input, or one with no
        // hasFakeClone entry, gives an empty list.
        val fakePowerSwapList = mutableListOf<RecallInfo.Power>()
        aroundResource.forEach {
            val fakePowerSwap = if (it.hasFakeClone) {
                // The clone keeps the source id but takes its name and location from swap_clone,
                // so both become null when swap_clone is null; the type string "FakePowerSwap" is
                // what marks it as a clone.
                it.copy().apply {
                    id = it.id
                    type = "FakePowerSwap"
                    name = it.swap_clone?.clone_name
                    location = it.swap_clone?.location
                    is_current_useful = it.is_current_useful
                }
            } else {
                null
            }
            fakePowerSwap?.let { fakeClone -> fakePowerSwapList.add(fakeClone) }
        }
        return fakePowerSwapList
    }


    /**
     * Branch order decides the result: the red-pack, discount-activity and private-station flags
     * are checked before the resource type, so a red-pack power swap still gets REDACTIVITYTYPE.
     * Operator ids are compared after uppercase, so "tsl" on a CHARGE_STATION gives TSLARCHARGE,
     * and a null operator, like a null type, ends in OTHERCHARGE.
     */
    fun getMarkerType(type: ResourceType?, power: RecallInfo.Power): MarkerType {
        val resultType = when {
            power.isRedPackResourceActivity() -> MarkerType.REDACTIVITYTYPE
            power.isDisResourceActivity() -> MarkerType.DISRESOURCEACTIVITYTYPE
            power.isNIOPrivateChargeStation() -> MarkerType.NIOPRIVATE
            type == ResourceType.CHARGE_STATION -> {
                when (power.operator_id?.uppercase()) {
                    "NIO" -> MarkerType.NIOCHARGE
                    "TSL" -> MarkerType.TSLARCHARGE
                    "PHS" -> MarkerType.NIOPRIVATE
                    else -> MarkerType.OTHERCHARGE
                }
            }
            type == ResourceType.FAKEPOWER_SWAP -> MarkerType.FAKE
            type == ResourceType.POWER_SWAP -> MarkerType.POWERSWAP
            type == ResourceType.MERGED -> MarkerType.MERGED
            else -> MarkerType.OTHERCHARGE
        }
        return resultType
    }

    /**
     * Mirrors getMarkerType branch for branch but yields WidowMarkerType; a case added to one
     * should be added to the other so marker and window stay matched.
     */
    fun getWidowMarkerType(type: ResourceType?, power: RecallInfo.Power): WidowMarkerType {
        val resultType = when {
            power.isRedPackResourceActivity() -> WidowMarkerType.REDACTIVITYTYPE
            power.isDisResourceActivity() -> WidowMarkerType.DISRESOURCEACTIVITYTYPE
            power.isNIOPrivateChargeStation() -> WidowMarkerType.NIOPRIVATE
            type == ResourceType.CHARGE_STATION -> {
                when (power.operator_id?.uppercase()) {
                    "NIO" -> WidowMarkerType.NIOCHARGE
                    "TSL" -> WidowMarkerType.TSLARCHARGE
                    "PHS" -> WidowMarkerType.NIOPRIVATE
                    else -> WidowMarkerType.OTHERCHARGE
                }
            }
            type == ResourceType.FAKEPOWER_SWAP -> WidowMarkerType.FAKE
            type == ResourceType.POWER_SWAP -> WidowMarkerType.POWERSWAP
            type == ResourceType.MERGED -> WidowMarkerType.MERGED
            else -> WidowMarkerType.OTHERCHARGE

        }
        return resultType
    }

    fun formatChargerCount(freeCount: Int?, totalCount: Int?): String {
        // A known free count gives the two-part text, e.g. free 3 and total 10 give "空 3 / 总 10";
        // a null free count shows only the total.
        return if (freeCount != null) "空 $freeCount / 总 $totalCount" else "总数 $totalCount"
    }

    /**
     * isLow matters only when needThumbUp is true; without a thumb-up the result is NONETYPE
     * whatever isLow is.
     */
    fun getAttachedType(needThumbUp: Boolean, isLow: Boolean = false): AttachedType {
        return if (needThumbUp) {
            if (isLow) {
                AttachedType.THUMBLOWTYPE
            } else {
                AttachedType.THUMBTYPE
            }
        } else {
            AttachedType.NONETYPE
        }
    }

    /**简单返回对应类型*/
    fun getCandidateMarkerType(isCandidate: Boolean, power: ChargingPileModel.Power): MarkerType {
        val operatorId = power.operator_id
        return if (power.isRedPackActivity) {
            MarkerType.REDACTIVITYTYPE
        } else if (power.isDisResourceActivity) {
            MarkerType.DISRESOURCEACTIVITYTYPE
        } else if (!isCandidate) {
            MarkerType.NOTCANDITAIONTYPE
        } else if (power.isNIOPrivateChargeStation) {
            MarkerType.NIOPRIVATE
        } else if (power.isChargerStationResource) {
            when (operatorId?.uppercase()) {
                "NIO" -> MarkerType.NIOCHARGE
                "TSL" -> MarkerType.TSLARCHARGE
                "PHS" -> MarkerType.NIOPRIVATE
                else -> MarkerType.OTHERCHARGE
            }
        } else if (power.isFakePS) {
            MarkerType.FAKE
        } else if (power.isPowerSwap) {
            MarkerType.POWERSWAP
        } else if (power.isOtherChargerStationResource) {
            MarkerType.OTHERCHARGE
        } else {
            MarkerType.OTHERCHARGE
        }
    }

    /**
     * Keeps the first area, then every k-th one at indices k-1, 2k-1, … with k = 16, 12, 8, 4 or 2
     * as zoom rises past each threshold; at zoom 8.3 or more every area is kept. Example: 10 areas
     * at zoom 6.0 give k = 4, two steps, indices 0, 3 and 7. The highest index, (size/k)·k−1,
     * stays within bounds, and an empty input returns an empty list, not null.
     */
    fun sampleServiceAreas(
        serviceAreaList: List<RoutePlanningData.RoutePlan.ServiceArea>,
        zoom: Float
    ): List<RoutePlanningData.RoutePlan.ServiceArea>? {
        val list = mutableListOf<RoutePlanningData.RoutePlan.ServiceArea>()
        if (serviceAreaList.size > 0) {
            list.add(serviceAreaList[0])
            val size = serviceAreaList.size
            when {
                zoom <= 4.272 -> {
                    val i = size / 16
                    if (i > 0) {
                        for (j in 1..i) {
                            list.add(serviceAreaList[j * 16 - 1])
                        }
                    }
                }
                zoom < 5.1 -> {
                    val i = size / 12
                    if (i > 0) {
                        for (j in 1..i) {
                            list.add(serviceAreaList[j * 12 - 1])
                        }
                    }
                }
                zoom < 5.32 -> {
                    val i = size / 8
                    if (i > 0) {
                        for (j in 1..i) {
                            list.add(serviceAreaList[j * 8 - 1])
                        }
                    }
                }
                zoom < 6.9 -> {
                    val i = size / 4
                    if (i > 0) {
                        for (j in 1..i) {
                            list.add(serviceAreaList[j * 4 - 1])
                        }
                    }
                }
                zoom < 8.3 -> {
                    val i = size / 2
                    if (i > 0) {
                        for (j in 1..i) {
                            list.add(serviceAreaList[j * 2 - 1])
                        }
                    }
                }
                else -> {
                    // Starts at 1 because index 0 was already added above.
                    list.addAll(serviceAreaList.subList(1, size))
                }
            }
        }
        return list
    }


    /**
     * Same branch order as getCandidateMarkerType without the candidacy step, so a non-candidate
     * still gets its full type for the window.
     */
    fun getPowerWidowMarkerType(power: ChargingPileModel.Power): WidowMarkerType {
        val operatorId = power.operator_id
        return if (power.isRedPackActivity) {
            WidowMarkerType.REDACTIVITYTYPE
        } else if (power.isDisResourceActivity) {
            WidowMarkerType.DISRESOURCEACTIVITYTYPE
        } else if (power.isNIOPrivateChargeStation) {
            WidowMarkerType.NIOPRIVATE
        } else if (power.isChargerStationResource) {
            when (operatorId?.uppercase()) {
                "NIO" -> WidowMarkerType.NIOCHARGE
                "TSL" -> WidowMarkerType.TSLARCHARGE
                "PHS" -> WidowMarkerType.NIOPRIVATE
                else -> WidowMarkerType.OTHERCHARGE
            }
        } else if (power.isFakePS) {
            WidowMarkerType.FAKE
        } else if (power.isPowerSwap) {
            WidowMarkerType.POWERSWAP
        } else if (power.isOtherChargerStationResource) {
            WidowMarkerType.OTHERCHARGE
        } else {
            WidowMarkerType.OTHERCHARGE
        }
    }

    fun toMarkerData(power: RecallInfo.Power): PeMarkerData {
        // A non-null gray description replaces the charger counts in the status text.
        val stateDes = power.iconGrayDesc
            ?: formatChargerCount(power.free_number, power.charger_total_number)
        // The same resource type drives both the marker and the window type, so the two stay
        // consistent.
        val widowType = getWidowMarkerType(power.getResourceType(), power)
        val markerType = getMarkerType(power.getResourceType(), power)
        val attachedType = getAttachedType(power.isNeedThumbUp)
        // tag carries the source Power object, and expanded follows is_current_useful.
        return PeMarkerData(
            markerId = power.id,
            title = power.operator_id,
            subtitle = power.type,
            latLng = PeLatLng(power.getLatLng().latitude, power.getLatLng().longitude),
            totalCount = power.charger_total_number,
            freeCount = power.free_number,
            statusText = stateDes,
            expanded = power.is_current_useful,
            level = null,
            markerType = markerType,
            widowMarkerType = widowType,
            attachedType = attachedType,
            channelType = ChannelType.ARROUNDE,
            tag = power
        )
    }

    fun toPlanMarkerData(power: ChargingPileModel.Power, zoom: Float = 14f): PeMarkerData {
        // Unlike toMarkerData, an empty description also falls through here; swap stations, real
        // or fake, then show "暂不可用" instead of charger counts, since counts are only formatted for
        // other resources.
        val stateDes = if (!power.icon_gray_desc.isNullOrEmpty()) power.icon_gray_desc else {
            if (power.isFakePS || power.isPowerSwap) {
                "暂不可用"
            } else {
                formatChargerCount(power.free_number, power.charger_total_number)
            }
        }
        // Candidacy only affects the marker type; the window type is chosen without it.
        val candidateType = getCandidateMarkerType(power.is_candidate, power)
        val widowType = getPowerWidowMarkerType(power)
        return PeMarkerData(
            markerId = power.id,
            title = power.operator_id,
            subtitle = power.type,
            latLng = PeLatLng(power.latLng.latitude, power.latLng.longitude),
            totalCount = power.charger_total_number,
            freeCount = power.free_number,
            statusText = stateDes,
            expanded = power.is_current_useful,
            level = null,
            markerType = candidateType,
            widowMarkerType = widowType,
            attachedType = AttachedType.NONETYPE,
            channelType = ChannelType.ROUTEPLAN,
            tag = power
        )
    }

    fun createMarkerOptions(
        latLng: LatLng,
        resId: Int,
        anchorX: Float = 0.5f,
        anchorY: Float = 1f,
        rotation: Float,
        tag: Any? = null
    ): PeMarkerOptions {
        // The default anchors 0.5 and 1 center the bitmap horizontally with its bottom edge on the
        // position; the bitmap is loaded from the vector resource with the context from PEContext.
        return PeMarkerOptions(
            position = PeLatLng(latLng.latitude, latLng.longitude),
            markerBitmap = PeMarkerBitmapUtil.loadVectorBitmap(resId, PEContext.getContext()),
            anchorU = anchorX,
            anchorV = anchorY,
            dataModel = tag
        )
    }

    /**
     * A null list gives an empty result. Originals come first, then clones in input order: [A with
     * clone, B] yields markers A, B, A-clone, and A and its clone share an id.
     */
    fun buildMarkerDataList(list: List<RecallInfo.Power>?): List<PeMarkerData> {
        val markerDataList = mutableListOf<PeMarkerData>()
        if (list != null) {
            val powerList = ArrayList<RecallInfo.Power>()
            powerList.addAll(list)
            val fakePowerSwapList = buildFakePowerSwaps(list)
            if (fakePowerSwapList.isNotEmpty()) {
                powerList.addAll(fakePowerSwapList)
            }
            powerList.forEach { power ->
                markerDataList.add(toMarkerData(power))
            }
        }
        return markerDataList
    }

    fun buildRoutePlanMarkers(resource: List<RoutePlanningData.Resource>): List<PeMarkerData> {
        // Returning early is needed because first() and last() below throw on an empty list.
        if (resource.isEmpty()) return mutableListOf()
        val powerList = mutableListOf<ChargingPileModel.Power>()
        val markerDataList = mutableListOf<PeMarkerData>()
        // With a single resource the same Power is flagged both first and last; the flags are
        // written into the caller's objects.
        resource.first().resource.isFirst = true
        resource.last().resource.isLast = true
        // apply mutates each planPowerItem.resource in place, so the plan data passed in carries
        // these distances and risk fields afterwards.
        resource.forEach { planPowerItem ->
            val power = planPowerItem.resource.apply {
                next_resource_distance = planPowerItem.next_resource_distance
                prev_resource_distance = planPowerItem.prev_resource_distance
                to_dest_distance = planPowerItem.to_dest_distance
                from_orig_distance = planPowerItem.from_orig_distance
                next_candidate_distance = planPowerItem.next_candidate_distance
                prev_candidate_distance = planPowerItem.prev_candidate_distance
                // When the station uses its clone, the real station is not a candidate and the
                // clone inserted below gets is_candidate = swap_use_clone instead, so candidacy
                // moves to the clone; otherwise the real station keeps the plan's flag and the
                // clone is not a candidate.
                is_candidate = if (swap_use_clone && isPowerSwapFake) {
                    false
                } else {
                    planPowerItem.is_candidate
                }
                risk_level = planPowerItem.risk_level
                risk_message_detail = planPowerItem.risk_message_detail
                risk_level_message = planPowerItem.risk_level_message
                // Marks resources that come from the plan itself; the inserted clone gets false.
                isPlanPoint_b = true
            }

            powerList.add(power)
            //  将powerSwap中的替身站放置到列表中
            if (power.isPowerSwapFake) {
                // The clone goes straight after its source in powerList, so markers keep route
                // order. It shares the source id, takes address, name and location from
                // swap_clone, and copies only the fields listed here; risk fields and
                // from_orig_distance are not carried over.
                val pair = ChargingPileModel.Power().apply {
                    address = power.swap_clone.address
                    guide = power.guide
                    name = power.swap_clone.clone_name
                    id = power.id
                    totalDistance = power.totalDistance
                    next_resource_distance = power.next_resource_distance
                    prev_resource_distance = power.prev_resource_distance
                    next_candidate_distance = power.next_candidate_distance
                    prev_candidate_distance = power.prev_candidate_distance
                    location = power.swap_clone.location
                    is_scannable = power.is_scannable
                    is_opening = power.is_opening
                    icon_gray_desc = power.icon_gray_desc
                    is_current_useful = power.is_current_useful
                    to_dest_distance = power.to_dest_distance
                    type = "FakePowerSwap"
                    isPlanPoint_b = false
                    can_arrive_next = power.can_arrive_next
                    can_be_arrived = power.can_be_arrived
                    is_candidate = power.swap_use_clone
                }
                powerList.add(pair)
            }
        }

        // Each power, clones included, goes through toPlanMarkerData with its default zoom, so all
        // route markers use the ROUTEPLAN channel and no thumb-up badge.
        powerList.forEach { powerItem ->
            markerDataList.add(toPlanMarkerData(powerItem))
        }

        return markerDataList
    }
}
