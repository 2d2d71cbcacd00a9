/*
 * Builds the parameter map for the "peapp_pathplanningpage_searchpage_searchlist_click" event from
 * seven optional constructor values, by overriding params() and eventID() of TrackAction; the
 * context goes straight to the base constructor.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappPathplanningpageSearchpageSearchlistClick(
    context: Context?,
    private val isSearched: Int?,
    private val keywords: String?,
    private val searchTypes: String?,
    private val resourcesId: String?,
    private val poiAddress: String?,
    private val peopleId: String?,
    private val postId: String?
) :
    TrackAction(context) {

    /**
     *
     * @description: //搜索结果列表
     */
    override fun params(): Map<String, Any>? {
        // Each value is stored under its lowercase key only when it is non-null, so a missing
        // value drops its key instead of storing null; if all are null, the map is empty.
        val map = HashMap<String, Any>()
        // isSearched is sent as decimal text, so 1 becomes "1".
        isSearched?.let { map.put("issearched", isSearched.toInt().toString()) }
        keywords?.let { map.put("keywords", keywords) }
        searchTypes?.let { map.put("searchtypes", searchTypes) }
        resourcesId?.let { map.put("resourcesid", resourcesId) }
        poiAddress?.let { map.put("poiaddress", poiAddress) }
        peopleId?.let { map.put("peopleid", peopleId) }
        postId?.let { map.put("postid", postId) }
        return map
    }

    override fun eventID(): String {
        return "peapp_pathplanningpage_searchpage_searchlist_click"
    }
}
