/*
 * Collects up to seven optional search-result fields into the parameter map of one fixed event,
 * supplied to TrackAction through the params and eventID overrides.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappCommunitypageSearchpageSearchlistClickTrackAction(
    context: Context?,
    private val issearched : Int?,
    private val keywords : String?,
    private val searchtypes : String?,
    private val resourcesid : String?,
    private val poiaddress : String?,
    private val peopleid : String?,
    private val postid : String?
) : TrackAction(context) {

    override fun params(): Map<String, Any>? {
        // Each nullable constructor value is added only when non-null, so a null field leaves its
        // key out entirely; with all seven null the returned map is empty.
        val mutableMap = hashMapOf<String, Any>()
        issearched?.let {
            // issearched is stored as its decimal text, e.g. 1 becomes "1", so every value placed
            // in this map is a String.
            mutableMap["issearched"] = issearched.toString()
        }
        keywords?.let {
            mutableMap["keywords"] = keywords
        }
        searchtypes?.let {
            mutableMap["searchtypes"] = searchtypes
        }
        resourcesid?.let {
            mutableMap["resourcesid"] = resourcesid
        }
        poiaddress?.let {
            mutableMap["poiaddress"] = poiaddress
        }
        peopleid?.let {
            mutableMap["peopleid"] = peopleid
        }
        postid?.let {
            mutableMap["postid"] = postid
        }
        return mutableMap
    }

    /**
    搜索列表点击事件
     */
    override fun eventID(): String {
        return "peapp_communitypage_searchpage_searchlist_click"
    }
}
