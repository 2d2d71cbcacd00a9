/*
 * Hides the route planning activity's loading indicator when an around-destination resource
 * response arrives, without reading the response itself.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class ArroundEndResourceHideLoading(
    private val activity: RoutePlanningActivity
) : (BaseResponse<RecallInfo>) -> Unit {
    override fun invoke(response: BaseResponse<RecallInfo>) {
        activity.hideLoading()
    }
}
