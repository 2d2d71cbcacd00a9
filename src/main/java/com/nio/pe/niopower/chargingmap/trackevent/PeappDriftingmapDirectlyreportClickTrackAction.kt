/*
 * Describes a parameterless event whose params override returns an empty map and whose eventID
 * override returns a constant string.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappDriftingmapDirectlyreportClickTrackAction(context: Context?) : TrackAction(context) {

    override fun params(): Map<String, Any> {
        // No constructor data is kept, so the parameter map is empty for every instance.
        return emptyMap()
    }

    /**
    漂移图层页上报按钮被点击次数
     */
    override fun eventID(): String {
        return "peapp_driftingmap_directlyreport_click"
    }
}
