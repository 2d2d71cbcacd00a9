/*
 * Declares the "peapp_resourcelist_scrolldown" event, taking its parameters from a
 * PeappHomeResListCardEvent converted by the toEventMap extension.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomeResListCardEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class MapTrackEventPeappResourcelistScrolldown(
    context: Context?,
    private val event: PeappHomeResListCardEvent?
) :
    TrackAction(context) {

    /**
     *
     * @description: //列表模式下，向下滑动
     */
    override fun params(): Map<String, Any>? {
        // A null event gives an empty map; otherwise the map comes from toEventMap and is rebuilt
        // every time params() runs.
        return event?.toEventMap() ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_resourcelist_scrolldown"
    }
}
