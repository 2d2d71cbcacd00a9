/*
 * Location callback that binds a POI card, first computing the distance from the current position
 * to the POI.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.location.Location
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import kotlin.jvm.internal.Ref

class PoiCardLocationFunction(
    private val data: PoiSearchItemData,
    private val distance: Ref.ObjectRef<Double>,
    private val activity: RoutePlanningActivity,
) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        val latLng = data.latLng
        if (location != null && latLng != null) {
            distance.element =
                activity.getDistance(latLng.latitude, latLng.longitude, location.latitude, location.longitude)
        }
        // Without both positions, the card gets whatever distance the shared Ref already held.
        activity.poiCard.bindData(data, distance.element)
    }
}
