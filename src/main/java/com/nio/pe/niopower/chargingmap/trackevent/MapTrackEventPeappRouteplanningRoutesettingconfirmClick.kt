/*
 * Declares the "peapp_routeplanning_routesettingconfirm_click" event, taking its parameters from a
 * RoutePlanEvent converted by the toEventMap extension.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.RoutePlanEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class MapTrackEventPeappRouteplanningRoutesettingconfirmClick(
    context: Context?,
    private val event: RoutePlanEvent?
) :
    TrackAction(context) {

    /**
     *
     * @description: //确认设置
     */
    override fun params(): Map<String, Any>? {
        // With no event, the map is empty; otherwise it is whatever toEventMap produces from
        // event, rebuilt on every params() call.
        return event?.toEventMap() ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_routeplanning_routesettingconfirm_click"
    }
}
