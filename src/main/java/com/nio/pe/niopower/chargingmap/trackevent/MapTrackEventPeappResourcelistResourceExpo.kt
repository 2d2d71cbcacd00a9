/*
 * Declares the "peapp_resourcelist_resource_expo" event, taking its parameters from a
 * PeappHomemapResPinExpo converted by the toEventMap extension.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinExpo
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class MapTrackEventPeappResourcelistResourceExpo(
    context: Context?,
    private val expo: PeappHomemapResPinExpo?
) :
    TrackAction(context) {

    /**
     *
     * @description: //充电资源卡片曝光
     */
    override fun params(): Map<String, Any>? {
        // With no expo, the event has an empty map; otherwise the map is whatever toEventMap
        // returns for expo, built on each call.
        return expo?.toEventMap() ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_resourcelist_resource_expo"
    }
}
