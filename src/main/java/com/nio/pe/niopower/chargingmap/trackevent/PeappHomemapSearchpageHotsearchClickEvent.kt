package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

/**
 * Unlike the other events here, params is declared nullable, though this body always returns a
 * one-entry map.
 */
class PeappHomemapSearchpageHotsearchClickEvent(mContext: Context?,
                                                private val hotWords: String?) : TrackAction(mContext){
    // The value is passed through as is, so it may be null
    @Suppress("UNCHECKED_CAST")
    override fun params(): Map<String, Any>? {
        return mapOf<String, Any?>("hotwords" to hotWords) as Map<String, Any>
    }

    override fun eventID(): String {
        return "peapp_homemap_searchpage_hotsearch_click"
    }
}
