/*
 * Reports confirming the km value during route replanning. It sends one km property, and a null km
 * becomes an empty string, so the key is always present.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class PeappNavigationChargingConfirmkmClickEvent(mContext: Context?, private val km: String?) : TrackAction(mContext){
    override fun params(): Map<String, Any> {
        return mapOf("km" to (km ?: ""))
    }

    override fun eventID(): String {
        return "peapp_routeplanning_againplanning_confirmkm_click"
    }
}
