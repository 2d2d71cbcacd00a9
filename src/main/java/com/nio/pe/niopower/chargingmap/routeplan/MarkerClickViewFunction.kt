/*
 * Forwards a clicked marker's options to the activity, which shows the marker detail view.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import com.nio.pe.lib.map.api.marker.PeMarkerOptions

class MarkerClickViewFunction(
    private val activity: RoutePlanningActivity,
) : Function1<PeMarkerOptions, Unit> {
    override fun invoke(it: PeMarkerOptions) {
        activity.showMarkerClickView(it)
    }
}
