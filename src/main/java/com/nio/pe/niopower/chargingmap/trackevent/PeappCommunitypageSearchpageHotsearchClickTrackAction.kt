/*
 * Describes one event whose only parameter is the hotwords string given at construction, returned
 * by params next to a fixed event id.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappCommunitypageSearchpageHotsearchClickTrackAction(
    context: Context?,
    private val hotwords : String
    ) : TrackAction(context) {

    override fun params(): Map<String, Any>? {
        // The map always holds exactly one entry, keyed hotwords.
        return mapOf(
            "hotwords" to hotwords
        )
    }

    /**
    热门搜索词的点击量
     */
    override fun eventID(): String {
        return "peapp_communitypage_searchpage_hotsearch_click"
    }
}
