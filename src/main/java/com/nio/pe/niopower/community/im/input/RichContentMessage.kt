/*
 * Wraps a ChargingResourceShareInfo as a rich-content chat message. parse() fills content with
 * Gson, encode() converts it back with fastjson, and getSummary() labels the title by icon_type.
 */
package com.nio.pe.niopower.community.im.input

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo
import com.nio.pe.niopower.coremodel.im.MessageType

@TIMMessageTag(MessageType.MSG_TYPE_RICH_CONTENT)
class RichContentMessage(var content: ChargingResourceShareInfo? = null) : CustomMsg() {
    override fun encode(): JSONObject {
        return JSON.toJSON(content) as JSONObject
    }

    override fun getMsgType(): MessageType {
        return MessageType.MSG_TYPE_RICH_CONTENT
    }

    override fun getSummary(): String? {
        // Without content, a fixed placeholder is returned. Post-share content shows its bare
        // title; otherwise icon_type picks the prefix. For example, "poi" with title "A" and
        // description "B" gives "[地点] A (B)".
        val content = this.content ?: return "[新消息!，进入或升级后查看]"
        val type = content.icon_type
        val showText = if (content.isPostSharInfoType()) this.content?.title else when (type) {
            "cs", "ps", "ps_clone" -> {
                "[资源] " + content.title
            }
            "poi" -> {
                "[地点] " + content.title + " (" + content.description + ")"
            }
            else -> {
                content.title
            }
        }
        return showText
    }

    override fun parse(data: JSONObject) {
        content = GsonCore.fromJson(data.toJSONString(), ChargingResourceShareInfo::class.java)
    }
}
