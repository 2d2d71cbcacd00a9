/*
 * Reports a search click on the home-map filter page with a single filter property. A null filter
 * is sent as an empty string, so the key is always present.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappHomemapFilterpageSearchClickEvent(mContext: Context?,
                                             private val filter: String?) : TrackAction(mContext){
    override fun params(): Map<String, Any> {
        return mapOf("filter" to (filter ?: ""))
    }

    override fun eventID(): String {
        return "peapp_homemap_filterpage_search_click"
    }
}
