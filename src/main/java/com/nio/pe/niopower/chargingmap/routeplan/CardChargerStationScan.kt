/*
 * Zero-argument callback that forwards to the activity's Scan method.
 */
package com.nio.pe.niopower.chargingmap.routeplan

internal class CardChargerStationScan(private val activity: RoutePlanBackAcitivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.Scan()
    }

}
