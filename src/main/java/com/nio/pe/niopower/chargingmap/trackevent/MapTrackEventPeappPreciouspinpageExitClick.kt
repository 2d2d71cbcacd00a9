/*
 * Declares the "peapp_preciouspinpage_exit_click" event and forwards a parameter map built by the
 * caller without changing it.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappPreciouspinpageExitClick(
    context: Context?,
    private val map: Map<String, Any>?
) :
    TrackAction(context) {

    /**
     *
     * @description: //退出全屏
     */
    override fun params(): Map<String, Any>? {
        // A null map becomes an empty one, so params() never returns null.
        return map ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_preciouspinpage_exit_click"
    }
}
