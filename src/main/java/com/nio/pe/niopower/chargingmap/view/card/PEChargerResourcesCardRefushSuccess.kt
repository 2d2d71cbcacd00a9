/*
 * Handles a successful refresh. It hides loading, binds the new data with the second argument set
 * to true, and calls loadSuccessAction only when data is non-null.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class PEChargerResourcesCardRefushSuccess(
    private val card: PEChargerResourcesCard
) : Function1<BaseResponse<ChargerStationCardData>, Unit> {
    override fun invoke(it: BaseResponse<ChargerStationCardData>) {
        card.loadingAdapter.hide()
        card.bindCardData(it.data, true)
        val data = it.data
        if (data != null) {
            card.loadSuccessAction.invoke(data)
        }
    }
}
