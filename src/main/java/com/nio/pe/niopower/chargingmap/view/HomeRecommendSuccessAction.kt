/*
 * Success handler for the unfinished-order request: it ends loading, then either triggers a
 * location update or hands the existing one-click order to the fragment.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.commonbusiness.currentLocation
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder

internal class HomeRecommendSuccessAction(
    private val fragment: ChargingMapFragment,
) : (BaseResponse<UnfinishedOrder>) -> Unit {
    override fun invoke(it: BaseResponse<UnfinishedOrder>) {
        fragment.hideLoading()
        // When isEmptyObject reports the one-click order value empty, the fragment updates from
        // the current location; otherwise only the first order in the list is passed on.
        if (it.data?.oneClickPowerOrder.isEmptyObject()) {
            fragment.triggerLocationUpdate(currentLocation)
        } else {
            fragment.onOneClickOrderExist(it.data?.oneClickPowerOrder?.first())
        }
    }
}
