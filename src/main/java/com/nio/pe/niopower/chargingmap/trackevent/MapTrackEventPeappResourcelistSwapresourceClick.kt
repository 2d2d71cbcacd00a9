/*
 * Declares the "peapp_resourcelist_swapresource_click" event, taking its parameters from a
 * PeappHomemapResPinClick converted by the toEventMap extension.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinClick
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class MapTrackEventPeappResourcelistSwapresourceClick(
    context: Context?,
    private val click: PeappHomemapResPinClick?
) :
    TrackAction(context) {

    /**
     *
     * @description: //切换资源，点击大头针卡片切换
     */
    override fun params(): Map<String, Any>? {
        // When click is null the result is an empty map; otherwise it is the map that toEventMap
        // builds from click on this call.
        return click?.toEventMap() ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_resourcelist_swapresource_click"
    }
}
