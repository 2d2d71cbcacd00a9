/*
 * Declares the "peapp_routeplanning_routereset_click" event, which takes no parameters beyond the
 * context handed to TrackAction.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappRouteplanningRouteresetClick(context: Context?) :
    TrackAction(context) {

    /**
     *
     * @description: //全览
     */
    override fun params(): Map<String, Any>? {
        // Always an empty map, never null.
        return emptyMap()
    }

    override fun eventID(): String {
        return "peapp_routeplanning_routereset_click"
    }
}
