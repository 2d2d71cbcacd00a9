/*
 * Callback for a RecallInfo response that only hides the activity's loading indicator and ignores
 * the response content.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class ArroundEndResourceComplete(private val activity: RoutePlanBackAcitivity) :
    Function1<BaseResponse<RecallInfo>, Unit> {
    override fun invoke(it: BaseResponse<RecallInfo>) {
        activity.hideLoading()
    }
}
