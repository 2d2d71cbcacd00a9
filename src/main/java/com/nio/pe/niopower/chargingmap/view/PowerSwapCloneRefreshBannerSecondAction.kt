/*
 * Only triggers the fragment's unfinished-order request; it takes no arguments and returns
 * nothing.
 */
package com.nio.pe.niopower.chargingmap.view

internal class PowerSwapCloneRefreshBannerSecondAction(private val fragment: ChargingMapFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requestUnfinishedOrder()
    }
}
