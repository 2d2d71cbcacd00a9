/*
 * Builds share info on demand: each invocation asks the card to create a ChargingResourceShareInfo
 * from the station data this provider was created with.
 */
package com.nio.pe.niopower.chargingmap.view.card

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo

internal class ShareInfoProvider(private val card: PEChargerResourcesCard, private val data: ChargerStationCardData) : () -> ChargingResourceShareInfo {
    override fun invoke(): ChargingResourceShareInfo {
        return card.getShareInfo(data)
    }
}
