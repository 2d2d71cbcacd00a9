/*
 * Reports a drifting-map pin click under a fixed event ID. The caller's property map is passed
 * through unchanged, and a null map becomes an empty one.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappDriftingmapPinClickEvent(mContext: Context?, private val map: Map<String, @JvmSuppressWildcards Any>?) : TrackAction(mContext){
    override fun params(): Map<String, Any> {
        return map ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_driftingmap_pin_click"
    }
}
