/*
 * Map click handler: if the traffic and service area panel is visible, it switches to the
 * full-screen map; otherwise it restores the basic screen.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.view.View
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class MapTrafficAreaFunction(
    private val activity: RoutePlanningActivity,
) : Function1<LatLng?, Unit> {
    override fun invoke(latLng: LatLng?) {
        if (activity.mBinding.trafficAndServiceArea.visibility == View.VISIBLE) {
            activity.showFullScreenMap()
        } else {
            activity.resetBasicScreen()
        }
    }
}
