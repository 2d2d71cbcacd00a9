/*
 * Delegates entirely to the fragment's unfinished-order request.
 */
package com.nio.pe.niopower.chargingmap.view

internal class PowerSwapRefreshBannerAction(private val fragment: ChargingMapFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requestUnfinishedOrder()
    }
}
