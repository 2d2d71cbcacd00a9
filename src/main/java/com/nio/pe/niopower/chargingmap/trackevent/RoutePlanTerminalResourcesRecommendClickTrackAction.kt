/*
 * Reports a click on the terminal resources recommendation in route planning; it carries no
 * parameters, so params returns an empty map.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class RoutePlanTerminalResourcesRecommendClickTrackAction(context: Context?) : TrackAction(context) {

    override fun params(): Map<String, Any>? {
        return mapOf()
    }

    override fun eventID(): String = "peapp_routeplanning_terminalresourcesrecommend_click"

}
