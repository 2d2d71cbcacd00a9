/*
 * Declares the "peapp_routeplanning_routesetting_click" event, which has no parameters; only the
 * context goes to TrackAction.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappRouteplanningRoutesettingClick(context: Context?) :
    TrackAction(context) {

    /**
     *
     * @description: //设置页
     */
    override fun params(): Map<String, Any>? {
        // Always returns an empty map rather than null, since there are no parameters.
        return emptyMap()
    }

    override fun eventID(): String {
        return "peapp_routeplanning_routesetting_click"
    }
}
