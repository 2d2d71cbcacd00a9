/*
 * No-argument callback that calls the fragment's Scan method.
 */
package com.nio.pe.niopower.chargingmap.view

internal class ChargerStationScanAction(
    private val fragment: ChargingMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.Scan()
    }
}
