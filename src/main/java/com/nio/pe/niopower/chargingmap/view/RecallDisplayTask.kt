/*
 * Applies a recall result to the fragment's map in this order: draws the recall circle, hides the
 * overlay, renders the second marker list, re-enables interaction, shows the recall info, and then
 * marks the location ready.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

internal class RecallDisplayTask(
    private val fragment: ChargingMapFragment,
    private val recallInfo: RecallInfo,
    private val pairData: Pair<List<PeMarkerData>, List<PeMarkerData>>
) {
    suspend fun display() {
        val recallCenter: LatLng? = recallInfo.recallCenter
        val recallRadius: Int? = recallInfo.recallInfo?.recallDistance
        fragment.updateRecallCircle(recallCenter, recallRadius, false)
        fragment.hideOverlayView()
        fragment.renderMarkers(pairData.second)
        fragment.setInteractive(true)
        fragment.showResourceRecallInfo(recallInfo)
        fragment.locationReady = true
    }
}
