/*
 * Start callback for a recall request that shows loading text, clears the current map markers and
 * disables map interaction, which the error handler turns back on.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class RecallStartHandler(private val fragment: ChargingMapFragment) : Function1<BaseResponse<RecallInfo>, Unit> {
    override fun invoke(it: BaseResponse<RecallInfo>) {
        fragment.binding.recommend.showLoading("正在推荐中...")
        fragment.powerHomeMap.clearMarkers()
        fragment.setInteractive(false)
    }
}
