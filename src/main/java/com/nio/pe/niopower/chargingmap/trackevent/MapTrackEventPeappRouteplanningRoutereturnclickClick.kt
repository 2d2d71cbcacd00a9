/*
 * Declares the "peapp_routeplanning_routereturnclick_click" event, which has no parameters; only
 * the context goes to TrackAction.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappRouteplanningRoutereturnclickClick(context: Context?) :
    TrackAction(context) {

    /**
     *
     * @description: //返回
     */
    override fun params(): Map<String, Any>? {
        // There is nothing to report, so an empty map is returned instead of null.
        return emptyMap()
    }

    override fun eventID(): String {
        return "peapp_routeplanning_routereturnclick_click"
    }
}
