/*
 * Starts the card's common share flow and gives it a provider, so that share info is built from
 * this station's data.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData

internal class ShareToAppChatAction(private val card: PEChargerResourcesCard, private val data: ChargerStationCardData) : () -> Unit {
    override fun invoke() {
        card.shareActionCommon(ShareInfoProvider(card, data))
    }
}
