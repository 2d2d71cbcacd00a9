/*
 * Custom IM message carrying a group announcement. encode and parse convert between
 * GroupAnnouncementData and a fastjson JSONObject, using Gson JSON text in between.
 */
package com.nio.pe.niopower.community.im.input

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.im.MessageType

@TIMMessageTag(MessageType.MSG_TYPE_GROUP_CARD_ANNOUNCEMENT)
class GroupAnnouncementMessage : CustomMsg() {
    var announcement: GroupAnnouncementData? = null


    override fun encode(): JSONObject? {
        // Serialises with Gson, then reparses with fastjson. The is-check also turns a null
        // announcement into a null result.
        val jsonObject = announcement?.let { JSON.parseObject(GsonCore.toJson(it)) }
        if (jsonObject is JSONObject) {
            return jsonObject
        }
        return null
    }

    override fun getMsgType(): MessageType {
        return MessageType.MSG_TYPE_GROUP_CARD_ANNOUNCEMENT
    }

    override fun parse(data: JSONObject) {
        announcement = GsonCore.fromJson(data.toJSONString(), GroupAnnouncementData::class.java)
    }

    override fun getSummary(): String {
        // A null announcement or notice makes Kotlin append the text "null" after the prefix.
        return "[群公告] " + announcement?.notice
    }
}
