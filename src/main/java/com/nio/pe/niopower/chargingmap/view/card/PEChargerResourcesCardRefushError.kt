/*
 * Handles a failed card load. If the card already has data, loading is hidden so the earlier
 * content stays visible. Otherwise an error view shows the response's displayMsg.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.chargingmap.view.card.adapter.CardLoadingErrorStatusViewAdapter
import com.nio.pe.niopower.chargingmap.view.card.uidata.HomeMapData
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class PEChargerResourcesCardRefushError(
    private val card: PEChargerResourcesCard,
    private val groupId: String,
    private val homeMapData: HomeMapData
) : Function1<BaseResponse<ChargerStationCardData>, Unit> {
    override fun invoke(it: BaseResponse<ChargerStationCardData>) {
        if (card.cardData != null) {
            card.loadingAdapter.hide()
        } else {
            val adapter: CardLoadingErrorStatusViewAdapter = card.loadingAdapter
            val displayMsg = it.displayMsg
            adapter.showError(displayMsg) {
                // Retrying reloads with the same groupId and homeMapData captured when this
                // handler was built.
                card.loadinfo(groupId, homeMapData)
            }
        }
    }
}
