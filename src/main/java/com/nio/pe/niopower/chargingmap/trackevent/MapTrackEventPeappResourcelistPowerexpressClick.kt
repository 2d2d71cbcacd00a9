/*
 * Declares the "peapp_resourcelist_powerexpress_click" event, whose only parameter is the listMode
 * string passed in by the caller.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.coremodel.trackevent.TrackAction

class MapTrackEventPeappResourcelistPowerexpressClick(
    context: Context?,
    private val listMode: String?
) :
    TrackAction(context) {

    /**
     * The key under which listMode is stored; it is kept per instance instead of as a constant.
     */
    private val LIST_MODE = "listmode"

    /**
     *
     * @description: //一键作战图标
     */
    override fun params(): Map<String, Any>? {
        // The map always holds exactly one key, "listmode". The cast only changes the static type,
        // so the value is listMode exactly as it was passed.
        return mapOf(LIST_MODE to listMode) as Map<String, Any>
    }

    override fun eventID(): String {
        return "peapp_resourcelist_powerexpress_click"
    }
}
