/*
 * Shows the loading state only while the card has no data yet, and hides it otherwise. The
 * response passed in is not read.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.coremodel.network.BaseResponse

internal class PEChargerResourcesCardRefush1(
    private val card: PEChargerResourcesCard
) : Function1<BaseResponse<ChargerStationCardData>, Unit> {
    override fun invoke(it: BaseResponse<ChargerStationCardData>) {
        if (card.cardData == null) {
            card.loadingAdapter.showLoading()
        } else {
            card.loadingAdapter.hide()
        }
    }
}
