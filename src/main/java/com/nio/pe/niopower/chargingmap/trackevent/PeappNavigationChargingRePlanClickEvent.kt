/*
 * Reports a click on replanning the route under a fixed event ID with an empty property map.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappNavigationChargingRePlanClickEvent(mContext: Context?) :
    TrackAction(mContext) {
    override fun params(): Map<String, Any> {
        return mapOf()
    }

    override fun eventID(): String {
        return "peapp_routeplanning_againplanning_click"
    }
}
