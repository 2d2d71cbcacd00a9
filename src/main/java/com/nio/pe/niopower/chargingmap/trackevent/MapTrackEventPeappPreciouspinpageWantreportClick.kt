/*
 * Declares the "peapp_preciouspinpage_wantreport_click" event and sends the caller's parameter map
 * through without changing it.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappPreciouspinpageWantreportClick(
    context: Context?,
    private val map: Map<String, Any>?
) :
    TrackAction(context) {

    /**
     *
     * @description: //我要上报
     */
    override fun params(): Map<String, Any>? {
        // mapOf() with no arguments is an empty map, so a null map is sent as no parameters rather
        // than as null.
        return map ?: mapOf()
    }

    override fun eventID(): String {
        return "peapp_preciouspinpage_wantreport_click"
    }
}
