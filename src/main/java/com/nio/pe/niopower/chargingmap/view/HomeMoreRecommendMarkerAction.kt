/*
 * Updates one map marker for a recommended resource from the home-more list, passing along the
 * recently flag unchanged.
 */
package com.nio.pe.niopower.chargingmap.view

import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource

/**
 * 首页更多 Marker 点击事件
 */
internal class HomeMoreRecommendMarkerAction(private val fragment: ChargingMapFragment) : Function2<RecommendResource?, Boolean, Unit> {
    override fun invoke(resource: RecommendResource?, recently: Boolean) {
        resource?.run {
            val id = this.id
            val markerType = fragment.mapHelper.toMarkerType(this.type, this)
            // Nothing happens when the resource, its id or the type returned by toMarkerType is
            // null.
            if (id != null && markerType != null) {
                fragment.powerHomeMap.updateMarker(id, markerType, recently)
            }
        }
    }
}
