/*
 * Reports a home-map page recall under a fixed event ID. Its properties come from the optional
 * recall data through toEventMap, and when there is no recall data the property map is empty.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappHomemapPageRecall
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

class PeappHomemapPageRecallEvent(mContext: Context?,
                                  private val recall: PeappHomemapPageRecall?) : TrackAction(mContext){
    /**
     * Makes IllegalAccessException visible to Java callers of params() as a checked exception.
     */
    @Throws(IllegalAccessException::class)
    override fun params(): Map<String, Any> {
        return recall?.toEventMap() ?: emptyMap()
    }

    override fun eventID(): String {
        return "peapp_homemap_page_recall"
    }
}
