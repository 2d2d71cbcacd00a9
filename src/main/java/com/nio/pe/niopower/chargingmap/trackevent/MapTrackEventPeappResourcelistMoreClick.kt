/*
 * Declares the "peapp_resourcelist_more_click" event, whose parameter map comes from the caller
 * and is forwarded as it is.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappResourcelistMoreClick(
    context: Context?,
    private val map: Map<String, Any>?
) :
    TrackAction(context) {

    /**
     *
     * @description: //透传参数-列表模式透传参数
     */
    override fun params(): Map<String, Any>? {
        // A null map is replaced by an empty map, so params() always returns a map.
        return map ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_resourcelist_more_click"
    }
}
