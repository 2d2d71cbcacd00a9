/*
 * Loading handler for the unfinished-order request; it ignores the response and only puts the
 * fragment into its loading state.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.order.UnfinishedOrder

internal class HomeRecommendLoadingAction(
    private val fragment: ChargingMapFragment,
) : (BaseResponse<UnfinishedOrder>) -> Unit {
    override fun invoke(it: BaseResponse<UnfinishedOrder>) {
        fragment.showLoading()
    }
}
