/*
 * Declares the "peapp_power_click" event, which carries no parameters; only the context is passed
 * on to TrackAction.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappPowerClick(context: Context?) :
    TrackAction(context) {

    /**
     *
     * @description: //电量弹框
     */
    override fun params(): Map<String, Any>? {
        // Always returns an empty map, never null.
        return mapOf()
    }

    override fun eventID(): String {
        return "peapp_power_click"
    }

}
