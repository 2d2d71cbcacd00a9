/*
 * Reports a forum click under a fixed event ID with an empty property map, so the event carries no
 * extra fields.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappForumClickEvent(mContext: Context?) : TrackAction(mContext){
    override fun params(): Map<String, Any> {
        return mapOf<String,Any>()
    }

    override fun eventID(): String {
        return "peapp_forum_click"
    }
}
