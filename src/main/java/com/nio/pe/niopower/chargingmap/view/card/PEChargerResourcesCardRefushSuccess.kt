package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class PEChargerResourcesCardRefushSuccess(
    private val card: PEChargerResourcesCard
) : Function1<BaseResponse<ChargerStationCardData>, Unit> {
    override fun invoke(it: BaseResponse<ChargerStationCardData>) {
        card.statusAdapter.hide()
        // Passes true, unlike the first load. The success callback still runs only for non-null
        // data.
        card.bindCardData(it.getData(), true)
        val data = it.getData()
        if (data != null) {
            card.getLoadSuccessAction().invoke(data)
        }
    }
}
