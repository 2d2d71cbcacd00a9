/*
 * Reports a click on view-the-order in route planning under a fixed event ID, with a constant
 * property map that takes no input.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappNavigationChargingOrderClickEvent(mContext: Context?) : TrackAction(mContext){
    override fun params(): Map<String, Any> {
        return mapOf<String,Any>("" to "")
    }

    override fun eventID(): String {
        return "peapp_routeplanning_viewtheorder_click"
    }
}
