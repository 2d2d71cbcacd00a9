/*
 * Tracking action whose event ID and string parameters both come from the caller and are returned
 * unchanged.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class ScanChargingReadyTrackAction(
    context: Context?,
    val eventId:String,
    val paramMap: Map<String, String>
    ) : TrackAction(context) {

    override fun eventID(): String {
        return eventId
    }

    override fun params(): Map<String, Any> {
        return paramMap
    }
}
