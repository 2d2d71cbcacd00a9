/*
 * Turns a selected charger station card into marker data and updates the matching marker on the
 * fragment's map.
 */
package com.nio.pe.niopower.chargingmap.view

import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import com.nio.pe.niopower.chargingmap.home.view.viewdata.toMarkerData

internal class ChargerStationMarkerUpdateAction(
    private val fragment: ChargingMapFragment,
) : (ChargerStationCardData) -> Unit {
    override fun invoke(selected: ChargerStationCardData) {
        val targetData = selected.toMarkerData()
        // A card that yields no marker data leaves the map untouched.
        targetData ?: return
        fragment.powerHomeMap?.updateMarker(
            targetData.markerId ?: "",
            targetData.markerType,
            targetData
        )
    }
}
