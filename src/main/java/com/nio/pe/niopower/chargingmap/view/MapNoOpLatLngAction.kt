/*
 * Location callback that ignores its argument, including null, and does nothing.
 */
package com.nio.pe.niopower.chargingmap.view

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

internal object MapNoOpLatLngAction : (LatLng?) -> Unit {
    override fun invoke(latLng: LatLng?) {
        // no-op
    }
}
