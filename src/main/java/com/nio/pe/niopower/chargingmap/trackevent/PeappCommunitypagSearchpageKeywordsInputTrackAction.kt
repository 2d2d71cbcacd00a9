/*
 * Describes one event with a fixed event id and a single keywords parameter, both supplied to
 * TrackAction through the params and eventID overrides.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappCommunitypagSearchpageKeywordsInputTrackAction(
    context: Context?,
    private val keywords : String
) : TrackAction(context) {

    /**
    keywords,搜索词(String)
     */
    override fun params(): Map<String, Any>? {
        // The keywords value goes in exactly as passed, so even an empty search term still yields
        // a one-entry map.
        return mapOf(
            "keywords" to keywords
        )
    }

    /**
    搜索词输入事件
     */
    override fun eventID(): String {
        return "peapp_communitypag_searchpage_keywords_input"
    }
}
