/*
 * Reports a swapping pin click on the home map under a fixed event ID. The optional click data is
 * turned into properties through toEventMap, and when there is no click data the property map is
 * empty.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapResPinClick
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class PeappHomemapSwappingpinClickEvent(mContext: Context?, private val click: PeappHomemapResPinClick?) : TrackAction(mContext){
    /**
     * Makes IllegalAccessException visible to Java callers of params() as a checked exception.
     */
    @Throws(IllegalAccessException::class)
    override fun params(): Map<String, Any> {
        return click?.toEventMap() ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_homemap_swappingpin_click"
    }
}
