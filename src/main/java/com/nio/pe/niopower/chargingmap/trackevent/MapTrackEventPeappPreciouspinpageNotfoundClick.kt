/*
 * Declares the "peapp_preciouspinpage_notfound_click" event, whose parameters are whatever map the
 * caller passes in, sent through unchanged.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappPreciouspinpageNotfoundClick(
    context: Context?,
    private val map: Map<String, Any>?
) :
    TrackAction(context) {

    /**
     *
     * @description: //未发现点击
     */
    override fun params(): Map<String, Any>? {
        // Falls back to an empty map when none was given, so callers of params() never see null.
        return map ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_preciouspinpage_notfound_click"
    }

}
