/*
 * Hides loading, then converts the response's powers into marker data and pushes it to the route
 * plan map.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.pemap.routemap.RoutePlanMapDataHelper
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class ArroundEndResourceMarkers(
    private val activity: RoutePlanningActivity
) : (BaseResponse<RecallInfo>) -> Unit {
    override fun invoke(response: BaseResponse<RecallInfo>) {
        activity.hideLoading()
        // When the helper returns null, the map update is skipped.
        val markers = RoutePlanMapDataHelper.buildMarkerDataList(response.data?.powers) ?: return
        activity.getRoutePlanMap()?.updateMarkersFromData(markers)
    }
}
