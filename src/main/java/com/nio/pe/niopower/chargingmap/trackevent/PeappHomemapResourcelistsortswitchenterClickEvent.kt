/*
 * Reports entering the sort switch of the home-map resource list. It sends one sortmodel property,
 * and a null sort model becomes an empty string, so the key is always present.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappHomemapResourcelistsortswitchenterClickEvent(mContext: Context?,
                                                        private val sortModel: String?) : TrackAction(mContext){
    override fun params(): Map<String, Any> {
        return mapOf("sortmodel" to (sortModel ?: ""))
    }

    override fun eventID(): String {
        return "peapp_homemap_resourcelistsortswitchenter_click"
    }
}
