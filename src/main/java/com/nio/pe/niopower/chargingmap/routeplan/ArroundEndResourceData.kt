/*
 * Callback for a RecallInfo response that hides loading, turns the response's powers into marker
 * data through RoutePlanMapDataHelper, and hands that list to the activity's route plan map.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.chargingmap.pemap.routemap.RoutePlanMapDataHelper
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class ArroundEndResourceData(private val activity: RoutePlanBackAcitivity) :
    Function1<BaseResponse<RecallInfo>, Unit> {
    override fun invoke(it: BaseResponse<RecallInfo>) {
        activity.hideLoading()
        val markerDataList =
            RoutePlanMapDataHelper.buildMarkerDataList(
                it.data?.powers
            )
        // A null list from the helper leaves the current markers as they are, and a null
        // routePlanMap also skips the update.
        if (markerDataList != null) {
            activity.routePlanMap?.updateMarkersFromData(markerDataList)
        }
    }
}
