/*
 * Holds one serializable analytics event: an ID, a page tag and a mutable parameter map. The set
 * operator and the typed setters write into that map and store "" in place of null. sendEvent
 * hands the whole item to TrackerEvent.sendEvent.
 */
package com.nio.pe.niopower.coremodel.trackevent

import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import java.io.Serializable
import kotlin.jvm.JvmOverloads

data class TrackerEventItem @JvmOverloads constructor(
        val eventID: String,
        val pageTag: String = "",
        private val map: HashMap<String, Any> = HashMap<String, Any>()

) : Serializable {
    /**
     * This is the same map object, not a snapshot, so writes made later through set show up here.
     */
    val params: Map<String, Any> = this.map
    operator fun set(k: String, v: Any?) {
        this.map[k] = v ?: ""
    }

    fun sendEvent() {
        TrackerEvent.sendEvent(this)
    }


    /**
     * When params is omitted, the copy shares the original's HashMap, so a set on either item
     * changes both.
     */
    @JvmOverloads
    fun copyForJava(eventID: String = this.eventID,
                    pageTag: String = this.pageTag,
                    params: HashMap<String, Any> = this.map
    ): TrackerEventItem {

        return copy(eventID,
                pageTag,
                params
        )

    }

    fun setPrePageParameter(prePage: String?) {
        this["prePage"] = prePage ?: ""
    }

    fun setResourceTypeParameter(resourceType: String?) {
        this["resourceType"] = resourceType ?: ""
    }

    fun setPostId(postID: String?) {
        this["postID"] = postID ?: ""
    }

    /**
     * Both null and 0 become null and are stored as "". For example, 42L is stored as "42".
     */
    fun setPostId(postID: Long?) {
        var postIdStr:String? = null
        if ( postID != null && postID != 0L) {
            postIdStr = postID.toString()
        }
        setPostId(postIdStr)
    }
    fun setSortTypeParameter(sortType: String?) {
        this["sortType"] = sortType ?: ""
    }
    /**
     * Stores the enum's strname, or "" when the enum is null.
     */
    fun setResourceTypeParameter(resourceType:ResourceType?){
        setResourceTypeParameter(resourceType?.strname)
    }

    fun setPreSourceParameter(preSource: String){
        this["preSource"] = preSource
    }
}
