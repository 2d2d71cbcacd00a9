/*
 * Callback for a RecallInfo response that calls showLoading on the activity and does not read the
 * response itself.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class ArroundEndResourceError(private val activity: RoutePlanBackAcitivity) :
    Function1<BaseResponse<RecallInfo>, Unit> {
    override fun invoke(it: BaseResponse<RecallInfo>) {
        activity.showLoading()
    }
}
