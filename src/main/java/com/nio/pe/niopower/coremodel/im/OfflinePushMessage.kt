/*
 * Models an offline push message with type, scenario and a payload link value; toExt turns the
 * whole message into a JSON string through GsonCore.
 */
package com.nio.pe.niopower.coremodel.im

import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.base.util.GsonCore

/**
 * @describe: 离线推送消息
 */
data class OfflinePushMessage(
    @SerializedName("type")
    val type: String?,
    @SerializedName("scenario")
    val scenario: String?,
    @SerializedName("payload")
    val payload: Payload?
) {
    fun toExt(): String = GsonCore.toJson(this)

    data class Payload(
        @SerializedName("link_value")
        val linkValue: String?
    )
}
