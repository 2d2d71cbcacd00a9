/*
 * Reports picking an option in the navigation options window. It sends three properties: the
 * resource type, the resource id and navigationriggeringscenarios, each taken from the
 * constructor.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappNavigationoptionswindowNavigationoptionClickEvent(mContext: Context?,private val resourcetype:String?, private val resourceid:String?, private val navigationriggeringscenarios:String?) :
    TrackAction(mContext) {
    override fun params(): Map<String, Any> {
        // All three keys are always present, and each null argument is sent as an empty string:
        // for example, resourceid = null gives resourceid = "".
        return mapOf(
            "resourcetype" to (resourcetype?:""),
            "resourceid" to (resourceid?:""),
            "navigationriggeringscenarios" to (navigationriggeringscenarios?:"")
        )
    }

    override fun eventID(): String {
        return "peapp_navigationoptionswindow_navigationoption_click"
    }
}
