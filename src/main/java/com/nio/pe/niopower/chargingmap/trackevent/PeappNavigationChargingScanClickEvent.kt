/*
 * Reports a click on scan during route planning under a fixed event ID with an empty property map.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappNavigationChargingScanClickEvent(mContext: Context?) :
    TrackAction(mContext) {
    override fun params(): Map<String, Any> {
        return mapOf()
    }

    override fun eventID(): String {
        return "peapp_routeplanning_scan_click"
    }
}
