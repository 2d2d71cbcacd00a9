/*
 * Reports a view of the route planning screen, sending the RoutePlanEvent's fields as the event
 * parameters.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.RoutePlanEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class RoutePlanViewTrackAction(context: Context?, val event: RoutePlanEvent?) : TrackAction(context) {

    override fun params(): Map<String, Any>? {
        // A null event gives an empty map, so params never returns null.
        return event?.toEventMap() ?: mapOf()
    }

    override fun eventID(): String = "peapp_routeplanning_view"

}
