/*
 * Declares the "peapp_routeplanning_routedetail_view" event, taking its parameters from a
 * RoutePlanEvent converted by the toEventMap extension.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.RoutePlanEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class MapTrackEventPeappRouteplanningRoutedetailView(
    context: Context?,
    private val event: RoutePlanEvent?
) :
    TrackAction(context) {

    /**
     *
     * @description: //路线详情页浏览
     */
    override fun params(): Map<String, Any>? {
        // A null event gives an empty map; otherwise the result is whatever toEventMap builds from
        // event, computed on each params() call.
        return event?.toEventMap() ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_routeplanning_routedetail_view"
    }
}
