/*
 * Declares the "peapp_resourcelist_chargingresource_click" event, taking its parameters from a
 * PeappHomemapResPinClick converted by the shared toEventMap extension.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinClick
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class MapTrackEventPeappResourcelistChargingresourceClick(
    context: Context?,
    private val click: PeappHomemapResPinClick?
) :
    TrackAction(context) {

    /**
     *
     * @description: //右上角列表模式-点击列表模式（参数大概和地图模式的那些埋点是一致的）
     */
    override fun params(): Map<String, Any>? {
        // If click is null, the event carries an empty map; otherwise it carries whatever
        // toEventMap builds from click, and that map is rebuilt on every params() call.
        return click?.toEventMap() ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_resourcelist_chargingresource_click"
    }
}
