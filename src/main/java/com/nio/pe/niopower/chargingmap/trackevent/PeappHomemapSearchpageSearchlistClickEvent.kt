/*
 * Reports a click in the home-map search result list. The property map is built from seven
 * optional values, and each null value is left out rather than sent as empty. isSearched is the
 * only input that is not a string, so it is sent as its decimal text.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappHomemapSearchpageSearchlistClickEvent(mContext: Context?,
                                                 private val isSearched: Int?,
                                                 private val keywords: String?,
                                                 private val searchTypes: String?,
                                                 private val resourcesId: String?,
                                                 private val poiAddress: String?,
                                                 private val peopleId: String?,
                                                 private val postId: String?) : TrackAction(mContext){
    override fun params(): Map<String, Any> {
        // A mutable map lets each property be added only when its source value is non-null, so if
        // all seven values are null the result is an empty map.
        val map = hashMapOf<String, Any>()
        if(isSearched != null) {
            // Stored as text rather than as a number: for example, isSearched = 1 gives issearched
            // = "1".
            map["issearched"] = isSearched.toString()
        }

        if(keywords != null) {
            map["keywords"] = keywords
        }

        if(searchTypes != null) {
            map["searchtypes"] = searchTypes
        }

        if(resourcesId != null) {
            map["resourcesid"] = resourcesId
        }

        if(poiAddress != null) {
            map["poiaddress"] = poiAddress
        }

        if(peopleId != null) {
            map["peopleid"] = peopleId
        }

        if(postId != null) {
            map["postid"] = postId
        }

        return map
    }

    override fun eventID(): String {
        return "peapp_homemap_searchpage_searchlist_click"
    }
}
