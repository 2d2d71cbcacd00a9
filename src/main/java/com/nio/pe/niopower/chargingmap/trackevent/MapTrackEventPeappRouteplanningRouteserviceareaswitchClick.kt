/*
 * Declares the "peapp_routeplanning_routeserviceareaswitch_click" event, which has a single
 * "openorclose" parameter derived from a nullable flag.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappRouteplanningRouteserviceareaswitchClick(
    context: Context?,
    private val isOpen: Boolean?
) :
    TrackAction(context) {

    /**
     *
     * @description: //途经地显示
     */
    override fun params(): Map<String, Any>? {
        // Only true gives "open"; false and null both give "close", so the key is always present.
        return mapOf("openorclose" to (if (isOpen == true) "open" else "close"))
    }

    override fun eventID(): String {
        return "peapp_routeplanning_routeserviceareaswitch_click"
    }
}
