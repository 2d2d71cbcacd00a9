/*
 * No-argument callback that asks the fragment to request the unfinished order again.
 */
package com.nio.pe.niopower.chargingmap.view

internal class ChargerStationRefreshBannerAction(
    private val fragment: ChargingMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requestUnfinishedOrder()
    }
}
