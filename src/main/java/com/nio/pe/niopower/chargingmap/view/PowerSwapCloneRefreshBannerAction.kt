/*
 * Asks the fragment to request the unfinished order again; nothing else happens.
 */
package com.nio.pe.niopower.chargingmap.view

internal class PowerSwapCloneRefreshBannerAction(private val fragment: ChargingMapFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requestUnfinishedOrder()
    }
}
