/*
 * Declares the "peapp_resourcelist_navigationbuttons_click" event, taking its parameters from a
 * PeappHomemapResPinExpo converted by the toEventMap extension.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinExpo
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class MapTrackEventPeappResourcelistNavigationbuttonsClick(
    context: Context?,
    private val expo: PeappHomemapResPinExpo?
) :
    TrackAction(context) {

    /**
     *
     * @description: //导航按钮
     */
    override fun params(): Map<String, Any>? {
        // A null expo gives an empty map; otherwise the result is what toEventMap produces from
        // expo, computed again on each params() call.
        return expo?.toEventMap() ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_resourcelist_navigationbuttons_click"
    }
}
