/*
 * Carries a ShareInfo as a share chat message: parse() reads it with Gson, encode() writes it with
 * fastjson, and getSummary() derives the list text.
 */
package com.nio.pe.niopower.community.im.input

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.coremodel.im.MessageType

@TIMMessageTag(MessageType.MSG_TYPE_SHARE)
class SharInfoCustomMessage : CustomMsg() {
    var content: ShareInfo? = null

    override fun encode(): JSONObject {
        return JSON.toJSON(content) as JSONObject
    }

    override fun getMsgType(): MessageType {
        return MessageType.MSG_TYPE_SHARE
    }


    override fun getSummary(): String? {
        // The checks run in order. With neither title nor description, a fixed tag shows; with no
        // title, the description shows. With a title but no landing_page, the bare title shows;
        // otherwise the title is prefixed by the bracketed getShareTypeDesc().
        return if (content?.share_title == null && content?.description == null) {
            "[动态、文章]"
        } else if (content?.share_title == null) {
            content?.description
        } else if (content?.landing_page == null) {
            content?.share_title
        } else {
            "[" + content?.getShareTypeDesc() + "] " + content?.share_title
        }
    }

    override fun parse(data: JSONObject) {
        content = GsonCore.fromJson(data.toJSONString(), ShareInfo::class.java)
    }
}
