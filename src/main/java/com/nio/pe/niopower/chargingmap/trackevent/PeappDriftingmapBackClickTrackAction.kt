/*
 * Describes a parameterless event: params returns an empty map and eventID a fixed string, both
 * overriding TrackAction.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappDriftingmapBackClickTrackAction(context: Context?) : TrackAction(context) {

    override fun params(): Map<String, Any> {
        // The class takes no fields, so every instance reports the same empty parameters.
        return emptyMap()
    }

    /**
    漂移图层页被点击返回次数
     */
    override fun eventID(): String {
        return "peapp_driftingmap_back_click"
    }
}
