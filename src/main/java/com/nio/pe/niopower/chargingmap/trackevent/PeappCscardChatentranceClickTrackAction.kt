/*
 * Describes the chat-entrance click event: params converts the optional PeappCardStatus with
 * toEventMap, and eventID returns a constant string.
 */
package com.nio.pe.niopower.chargingmap.trackevent

import android.content.Context
import com.nio.pe.niopower.chargingmap.trackevent.data.PeappCardStatus
import com.nio.pe.niopower.coremodel.trackevent.TrackAction
import com.nio.pe.niopower.coremodel.trackevent.toEventMap

/**
聊天入口按钮点击事件
 */
class PeappCscardChatentranceClickTrackAction(
    context: Context?,
    private val status: PeappCardStatus?
) : TrackAction(context) {

    override fun params(): Map<String, Any> {
        // Null status falls back to an empty map, keeping this override's non-null Map return
        // type.
        return status?.toEventMap()?:emptyMap()
    }

    override fun eventID(): String {
        return "peapp_cscard_chatentrance_click"
    }

}
