/*
 * Reports a click on the route-planning power assistant under a fixed event ID with an empty
 * property map.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappNavigationChargingHelpClickEvent(mContext: Context?) : TrackAction(mContext){
    override fun params(): Map<String, Any> {
        return mapOf<String,Any>()
    }

    override fun eventID(): String {
        return "peapp_routeplanning_powerassistant_click"
    }
}
