/*
 * Reports keyword input on the home-map search page with one keywords property. Null keywords
 * become an empty string, so the key is always present.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappHomemapSearchpageKeywordsInputEvent(mContext: Context?,
                                               private val keywords: String?) : TrackAction(mContext){
    override fun params(): Map<String, Any> {
        return mapOf("keywords" to (keywords ?: ""))
    }

    override fun eventID(): String {
        return "peapp_homemap_searchpage_keywords_input"
    }
}
