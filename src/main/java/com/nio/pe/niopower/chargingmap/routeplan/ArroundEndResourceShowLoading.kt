/*
 * Shows the activity's loading indicator for an around-destination resource response without
 * reading it; it is the counterpart of the hide-loading callback.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class ArroundEndResourceShowLoading(
    private val activity: RoutePlanningActivity
) : (BaseResponse<RecallInfo>) -> Unit {
    override fun invoke(response: BaseResponse<RecallInfo>) {
        activity.showLoading()
    }
}
