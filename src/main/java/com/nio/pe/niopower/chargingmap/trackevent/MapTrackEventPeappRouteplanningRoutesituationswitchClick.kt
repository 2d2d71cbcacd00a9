/*
 * Declares the "peapp_routeplanning_routesituationswitch_click" event, whose single "openorclose"
 * parameter is derived from a nullable flag.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappRouteplanningRoutesituationswitchClick(
    context: Context?,
    private val isOpen: Boolean?
) :
    TrackAction(context) {

    /**
     *
     * @description: //路况显示
     */
    override fun params(): Map<String, Any>? {
        // isOpen == true maps to "open"; false or null map to "close", so the key is always sent.
        return mapOf("openorclose" to (if (isOpen == true) "open" else "close"))
    }

    override fun eventID(): String {
        return "peapp_routeplanning_routesituationswitch_click"
    }
}
